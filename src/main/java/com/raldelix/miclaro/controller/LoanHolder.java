/*
 * Empty marker interface with no members, implemented by ClaroLoanHolder.
 */
package com.raldelix.miclaro.controller;

public interface LoanHolder {}
