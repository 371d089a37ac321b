// Stand-in for the Sinch verification SDK: the result of a successful initiation.
package com.sinch.verification;

public final class InitiationResult {
}
