package com.dorsario.lock.library.response;

import com.dorsario.lock.library.Response;

/**
 * Answer to a password change. Only the status is carried.
 */
public class ModifyPasswordResponse extends Response {
}
