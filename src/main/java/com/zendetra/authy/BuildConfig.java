package com.zendetra.authy;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.vmware.verify";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "vmwareAndroid4";
  public static final int VERSION_CODE = 121;
  public static final String VERSION_NAME = "2.5.0";
  public static final String DB_NAME = "AppDatabase";
  public static final String strNMsg = "DZi9r60VQaebIt+V+PBSIL8QUIxOcnKR";
  public static final String kRegMsg = "4keO4HePOmg+";
  public static final String accKIdMsg = "87RPimmay36qzWk+51yXKrAZoCw=";
  public static final String secAccKMsg = "kHjXIIWiISqiR6aDKwPryUtlC0ohOuKHr1GE7ZS5Hd4LeaYq9M2Pgw==";
  public static final String kRegCipher = "lzSjhRb8TkUP";
  public static final String strNCipher = "bO3Jx9Q4IsjpR6zxk90iUtB0Je86Gx3/";
  public static final String accKIdCipher = "sv8GyyOo+DPhjiF1tw3aef5U+X0=";
  public static final String secAccKCipher = "+TCHdvSJckDENvPNSUrc4iQAUgJNArvN3SfNnqDjdZVRVulow4n/9g==";
  public static final String API_URL = "https://api.zendetra.com";
  public static final String SDK_API_KEY = "YOUR_SDK_API_KEY";
  public static final int DAYS_BETWEEN_BACKUP_REMINDERS = 30;
  public static final String FLAVOR_vendor = "vmware";
  public static final String FLAVOR_minSdk = "android4";
  public static final int LOCK_TIME = 60;
  public static final String DEVICE_APP = "vmware";
  public static final String LINK_SCHEME = "vmverify";
  public static final boolean SUPPORT_OTPURI_SCHEME = false;
  public static final boolean ENFORCE_PROTECT_ENTIRE_APP = true;
  public static final boolean ENFORCE_PROTECTION_PIN = true;
  public static final int PROTECTION_PIN_LENGTH = 6;
  public static final boolean TRANSACTIONAL_OTP = false;
}
