// Stand-in for the Sinch verification SDK: makes the analytics library's HTTP clients.
package com.sinch.sanalytics.client.spi;

public interface Provider {
    Object newInstance(Object argument);
}
