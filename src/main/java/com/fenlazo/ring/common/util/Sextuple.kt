/*
 * Holds six values of any types, with value equality over all six fields in order and a matching
 * hash.
 */
package com.fenlazo.ring.common.util

class Sextuple<A, B, C, D, E, F>(val first: A, val second: B, val third: C, val fourth: D, val fifth: E, val sixth: F) {

    override fun toString(): String = "(" + first + ", " + second + ", " + third + ", " + fourth + ", " + fifth + ", " + sixth + ")"

    /**
     * The type arguments are erased, so only the runtime class and the six fields decide equality.
     */
    override fun equals(other: Any?): Boolean = when {
        other === this -> true
        other !is Sextuple<*, *, *, *, *, *> -> false
        first != other.first -> false
        second != other.second -> false
        third != other.third -> false
        fourth != other.fourth -> false
        fifth != other.fifth -> false
        sixth != other.sixth -> false
        else -> true
    }

    /**
     * Null fields count as 0; for example, Sextuple(1, 2, 3, 4, 5, 6) gives 986115*31+6 =
     * 30569571. Large values wrap around in Int arithmetic.
     */
    override fun hashCode(): Int {
        var result = first?.hashCode() ?: 0
        result = 31 * result + (second?.hashCode() ?: 0)
        result = 31 * result + (third?.hashCode() ?: 0)
        result = 31 * result + (fourth?.hashCode() ?: 0)
        result = 31 * result + (fifth?.hashCode() ?: 0)
        result = 31 * result + (sixth?.hashCode() ?: 0)
        return result
    }
}
