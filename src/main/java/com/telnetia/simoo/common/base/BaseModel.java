/*
 * Shared paging constants: a page size of ten and a first index of one.
 */
package com.telnetia.simoo.common.base;

public interface BaseModel {

    int PAGE_SIZE = 10;

    int FIRST_INDEX = 1;
}
