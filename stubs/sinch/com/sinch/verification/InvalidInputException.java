// Stand-in for the Sinch verification SDK: the phone number is not + and digits.
package com.sinch.verification;

public class InvalidInputException extends Exception {
    public InvalidInputException(String message) {
        super(message);
    }
}
