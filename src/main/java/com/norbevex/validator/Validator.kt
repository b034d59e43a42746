package com.norbevex.validator

/**
 * Starts an empty validator chain: `Validator().checkNotEmpty(...).run { submit() }`.
 */
class Validator : ValidatorChain()
