/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.fendedor.timesheet.company;

public class CompanyListView {
}
