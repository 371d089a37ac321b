// Stand-in for the Sinch verification SDK: no flash call arrived before the interception timed out.
package com.sinch.verification;

public class CodeInterceptionException extends Exception {
    public CodeInterceptionException(String message) {
        super(message);
    }
}
