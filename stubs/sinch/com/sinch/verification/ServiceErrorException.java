// Stand-in for the Sinch verification SDK: an error of the verification service; the stand-in service never fails, so none is raised.
package com.sinch.verification;

public class ServiceErrorException extends Exception {
}
