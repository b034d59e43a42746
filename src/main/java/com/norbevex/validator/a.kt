package com.norbevex.validator

/**
 * Starts an empty validator chain: `a().checkNotEmpty(...).a { submit() }`.
 */
class a : ValidatorChain()
