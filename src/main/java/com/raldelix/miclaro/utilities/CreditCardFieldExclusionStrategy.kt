package com.raldelix.miclaro.utilities

import com.raldelix.miclaro.entities.payments.creditcard.CreditCardPayments
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes

//Clase para excluir campos de los datos del request
//Current strategy filters only fields of the target POJO class
class CreditCardFieldExclusionStrategy(vararg fieldNames: String) : ExclusionStrategy {
    /**
     * Names of fields on CreditCardPayments to leave out of Gson output. Duplicate names collapse
     * in the set.
     */
    private val fieldsToSkip: Set<String>
    private val targetClass: Class<*> = CreditCardPayments::class.java

    init {
        this.fieldsToSkip = fieldNames.toSet()
    }

    override fun shouldSkipClass(clazz: Class<*>?): Boolean {
        return false
    }

    override fun shouldSkipField(f: FieldAttributes?): Boolean {
        // Only fields declared on CreditCardPayments itself are skipped. A field with the same
        // name declared in any other class is still serialized.
        return f != null && f.declaringClass == targetClass && fieldsToSkip.contains(f.name)
    }
}
