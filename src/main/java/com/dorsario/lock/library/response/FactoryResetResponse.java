package com.dorsario.lock.library.response;

import com.dorsario.lock.library.Response;

/**
 * Answer to a factory reset. Only the status is carried.
 */
public class FactoryResetResponse extends Response {
}
