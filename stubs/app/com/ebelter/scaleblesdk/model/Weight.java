/*
 * Stand-in of the body-composition scale SDK com.ebelter.scaleblesdk, which no registry serves
 * (stubs/, see README). Only the members EBodyProtocol calls.
 */
package com.ebelter.scaleblesdk.model;

/** A weight-only reading, in kg. */
public class Weight {
    private final float weight;

    public Weight(float weight) {
        this.weight = weight;
    }

    @Override
    public String toString() {
        return "Weight{" + weight + "}";
    }
}
