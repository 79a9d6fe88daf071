package com.bun.supplier;

/** Stand-in for the OAID SDK (MSA) listener. */
public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
