package com.umeng.shared.codec.runtime.scheme;

import unnamed.Scheme;

/**
 * Base of the schemes that write tagged fields; Protocol picks them.
 */
public abstract class StandardScheme implements Scheme {
}
