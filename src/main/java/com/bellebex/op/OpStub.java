/*
 * Final class that declares no fields, constructors or methods.
 */
package com.bellebex.op;

public final class OpStub {
}
