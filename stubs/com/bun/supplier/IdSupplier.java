package com.bun.supplier;

/** Stand-in for the OAID SDK (MSA) id supplier. */
public interface IdSupplier {
    boolean isSupported();
    String getOAID();
}
