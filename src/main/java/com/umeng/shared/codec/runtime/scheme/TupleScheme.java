package com.umeng.shared.codec.runtime.scheme;

import unnamed.Scheme;

/**
 * Base of the schemes that write a bit set of the fields present, then their values;
 * TupleProtocol picks them.
 */
public abstract class TupleScheme implements Scheme {
}
