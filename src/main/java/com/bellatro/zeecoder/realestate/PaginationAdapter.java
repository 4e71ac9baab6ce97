package com.bellatro.zeecoder.realestate;

/**
 * The type of RealFragment's unused adapter field; nothing creates one.
 */
public class PaginationAdapter {
}
