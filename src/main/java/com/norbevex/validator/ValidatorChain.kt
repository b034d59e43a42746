package com.norbevex.validator

/**
 * Ordered list of checks run by the final `run { action }`: the action runs only when every check
 * passes. A check is either synchronous (an expression and what to do when it fails) or
 * asynchronous (it reports its result through a callback). The first failing check stops the chain.
 */
open class ValidatorChain {

    /**
     * A check that answers later through [callback], true to go on.
     */
    fun interface AsyncCheck {
        fun check(callback: (Boolean) -> Unit)
    }

    private val checks = ArrayList<AsyncCheck>()

    /**
     * Adds a check; onFail runs when checkExpression returns false.
     */
    fun check(checkExpression: () -> Boolean, onFail: () -> Unit): ValidatorChain {
        checks.add(AsyncCheck { callback ->
            val passed = checkExpression()
            if (!passed) {
                onFail()
            }
            callback(passed)
        })
        return this
    }

    /**
     * Adds a check that reports through its callback.
     */
    fun check(check: AsyncCheck): ValidatorChain {
        checks.add(check)
        return this
    }

    /**
     * Runs the checks in order and then action, if all of them pass.
     */
    fun run(action: () -> Unit) {
        runFrom(0, action)
    }

    private fun runFrom(index: Int, action: () -> Unit) {
        if (index == checks.size) {
            action()
            return
        }
        checks[index].check { passed ->
            if (passed) {
                runFrom(index + 1, action)
            }
        }
    }
}
