package com.bellatro.zeecoder.realestate.models;

/**
 * The result type of RentService's GET; nothing in the app calls it.
 */
public class RentResults {
}
