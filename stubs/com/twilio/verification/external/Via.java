// Stand-in for the maker's phone verification library (not served by any registry): how the code
// is sent.
package com.twilio.verification.external;

public enum Via { SMS, CALL }
