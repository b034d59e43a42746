package com.dorsario.lock.library.response;

import com.dorsario.lock.library.Response;

/**
 * Answer to removing the paired users. Only the status is carried.
 */
public class DeleteAllPairedUserResponse extends Response {
}
