/*
 * Damage source; Char.collidesPlatform applies getInjureValue through injures on contact.
 */
package com.syvalin.bounce.products;

public interface Dangerous {

    void setInjureValue(float value);
    float getInjureValue();
}
