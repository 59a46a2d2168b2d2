/*
 * Declares an interface in the FAQ task package that has no members.
 */
package com.raldelix.miclaro.asynctask.faq;

public interface FaqsContract {
}
