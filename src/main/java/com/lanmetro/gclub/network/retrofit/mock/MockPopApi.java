/*
 * Abstract PopApi implementation with no members of its own; subclasses such as MockPopApi$Impl
 * supply the methods MockUtil may route calls to.
 */
package com.lanmetro.gclub.network.retrofit.mock;

import com.lanmetro.gclub.network.retrofit.apis.PopApi;

public abstract class MockPopApi implements PopApi {
}
