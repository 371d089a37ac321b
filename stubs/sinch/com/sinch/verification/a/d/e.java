// Stand-in for the Sinch verification SDK: request-queue settings; the stand-in service has none.
package com.sinch.verification.a.d;

public class e {
}
