/*
 * App-wide constants. They cover the vendor flavor and boolean checks against it, timer and lock
 * values, a display list of phone country codes, and nested classes that copy per-build values
 * from BuildConfig. Everything is static and final, and nothing is computed at runtime except the
 * FLAVOR lookup and the map's initializer block. Code that varies by build should read these
 * copies or BuildConfig, not hard-code values.
 */
package com.zendetra.authy;

import java.util.LinkedHashMap;

public final class Constants {

    /**
     * Holds the vendor part of the build flavor, not the full flavor string, so the checks below
     * ignore the minSdk dimension. Because the flavor-name literals below are compile-time
     * constants, reading them here works regardless of field order.
     */
    public static final String FLAVOR = getFlavor();

    /**
     * The three flavor checks compare against distinct literals, so at most one can be true in a
     * given build. A vendor not listed makes all three false.
     */
    public static boolean isVMwareFlavor() {
        return FLAVOR.equals(FLAVOR_NAME_VMWARE);
    }

    public static boolean isDellFlavor() {
        return FLAVOR.equals(FLAVOR_NAME_DELL);
    }

    public static boolean isAuthyFlavor() {
        return FLAVOR.equals(FLAVOR_NAME_AUTHY);
    }

    public static final String LOGGER_TAG          = "Authy";

    public static final String FLAVOR_NAME_DELL    = "dell";
    public static final String FLAVOR_NAME_VMWARE  = "vmware";
    public static final String FLAVOR_NAME_AUTHY   = "authy";
    public static final String HIT_SDK_API_KEY     = "YOUR_SDK_API_KEY";
    public static final String FIELD_APP_IDS       = "app_ids";
    /**
     * Kept as a bare int; any code that formats or parses with it depends on this exact value.
     */
    public static final int TIME_LENGTH            = 9;
    /**
     * Two timer lengths, 20 and 30, are kept separately; callers pick one, and changing either
     * alters only the code that reads it.
     */
    public static final int TIMER_AUTHY            = 20;
    public static final int TIMER_AUTHENTICATOR    = 30;
    /**
     * Independent of BuildConfig.LOCK_TIME even though both are 60 in the shown build, so changing
     * one does not change the other.
     */
    public static final int LOCK_TIME              = 60;
    public static final int REQUEST_ENABLE_BT      = 3;


    /**
     * Maps a display label to its numeric dialing code. LinkedHashMap keeps insertion order, so
     * iteration shows the United States first and then the rest in the order listed. The
     * double-brace form builds an anonymous subclass whose instance initializer runs all the put
     * calls. Keys are unique but values are not: code 1 is used for both the United States and
     * Canada. A reverse lookup from code to label is therefore ambiguous, and a map built by
     * inverting this one keeps only the last label for each code.
     */
    public static final LinkedHashMap<String, Integer> COUNTRIES = new LinkedHashMap<String, Integer>()
        { { put("United States of America (+1)", 1);
            put("Afghanistan (+93)", 93);
            put("Albania (+355)", 355);
            put("Algeria (+213)", 213);
            put("American Samoa (+1684)", 1684);
            put("Andorra (+376)", 376);
            put("Angola (+244)", 244);
            put("Anguilla (+1264)", 1264);
            put("Antigua and Barbuda (+1268)", 1268);
            put("Argentina (+54)", 54);
            put("Armenia (+374)", 374);
            put("Aruba (+297)", 297);
            put("Australia (+61)", 61);
            put("Austria (+43)", 43);
            put("Azerbaijan (+994)", 994);
            put("Bahamas (+1242)", 1242);
            put("Bahrain (+973)", 973);
            put("Bangladesh (+880)", 880);
            put("Barbados (+1246)", 1246);
            put("Belarus (+375)", 375);
            put("Belgium (+32)", 32);
            put("Belize (+501)", 501);
            put("Benin (+229)", 229);
            put("Bermuda (+1441)", 1441);
            put("Bhutan (+975)", 975);
            put("Bolivia (+591)", 591);
            put("Bosnia-Herzegovina (+387)", 387);
            put("Botswana (+267)", 267);
            put("Brazil (+55)", 55);
            put("Brunei (+673)", 673);
            put("Bulgaria (+359)", 359);
            put("Burkina Faso (+226)", 226);
            put("Burundi (+257)", 257);
            put("Cambodia (+855)", 855);
            put("Cameroon (+237)", 237);
            // Shares value 1 with the first entry; only the label tells them apart.
            put("Canada (+1)", 1);
            put("Cape Verde Islands (+238)", 238);
            put("Cayman Islands (+1345)", 1345);
            put("Central African Republic (+236)", 236);
            put("Chad (+235)", 235);
            put("Chile (+56)", 56);
            put("China (+86)", 86);
            put("Colombia (+57)", 57);
            put("Congo (+242)", 242);
            put("Congo, Democratic Republic (+243)", 243);
            put("Cook Islands (+682)", 682);
            put("Costa Rica (+506)", 506);
            put("Croatia (+385)", 385);
            put("Cyprus (+357)", 357);
            put("Czech Republic (+420)", 420);
            put("Denmark (+45)", 45);
            put("Djibouti (+253)", 253);
            put("Dominica (+1767)", 1767);
            // Three keys with different labels and codes cover this country, since each label must
            // be unique to survive as a separate map entry.
            put("Dominican Republic (+1809)", 1809);
            put("Dominican Republic2 (+1829)", 1829);
            put("Dominican Republic3 (+1849)", 1849);
            put("Ecuador (+593)", 593);
            put("Egypt (+20)", 20);
            put("El Salvador (+503)", 503);
            put("Equatorial Guinea (+240)", 240);
            put("Estonia (+372)", 372);
            put("Ethiopia (+251)", 251);
            put("Falkland Islands (+500)", 500);
            put("Faroe Islands (+298)", 298);
            put("Fiji Islands (+679)", 679);
            put("Finland (+358)", 358);
            put("France (+33)", 33);
            put("French Guiana (+594)", 594);
            put("French Polynesia (+689)", 689);
            put("Gabon (+241)", 241);
            put("Gambia (+220)", 220);
            put("Georgia (+995)", 995);
            put("Germany (+49)", 49);
            put("Ghana (+233)", 233);
            put("Gibraltar (+350)", 350);
            put("Greece (+30)", 30);
            put("Greenland (+299)", 299);
            put("Grenada (+1473)", 1473);
            put("Guadeloupe (+590)", 590);
            put("Guam (+1671)", 1671);
            put("Guatemala (+502)", 502);
            // Code 44 appears four times (here, Isle of Man, Jersey and United Kingdom); an
            // inverted map would keep only United Kingdom, the last one inserted.
            put("Guernsey (+44)", 44);
            put("Guinea (+224)", 224);
            put("Guinea-Bissau (+245)", 245);
            put("Guyana (+592)", 592);
            put("Haiti (+509)", 509);
            put("Honduras (+504)", 504);
            put("HongKong (+852)", 852);
            put("Hungary (+36)", 36);
            put("Iceland (+354)", 354);
            put("India (+91)", 91);
            put("Indonesia (+62)", 62);
            // A non-country entry; it is listed in alphabetical position like the others.
            put("International (+882)", 882);
            put("Iraq (+964)", 964);
            put("Ireland (+353)", 353);
            put("Isle of Man (+44)", 44);
            put("Israel (+972)", 972);
            put("Italy (+39)", 39);
            put("Ivory Coast (+225)", 225);
            put("Jamaica (+1876)", 1876);
            put("Japan (+81)", 81);
            put("Jersey (+44)", 44);
            put("Jordan (+962)", 962);
            // Shares code 7 with Russia further down.
            put("Kazakhstan (+7)", 7);
            put("Kenya (+254)", 254);
            put("Korea (South) (+82)", 82);
            put("Kosovo (+383)", 383);
            put("Kuwait (+965)", 965);
            put("Kyrgyzstan (+996)", 996);
            put("Laos (+856)", 856);
            put("Latvia (+371)", 371);
            put("Lebanon (+961)", 961);
            put("Lesotho (+266)", 266);
            put("Liberia (+231)", 231);
            put("Libya (+218)", 218);
            put("Liechtenstein (+423)", 423);
            put("Lithuania (+370)", 370);
            put("Luxembourg (+352)", 352);
            put("Macau (+853)", 853);
            put("Macedonia (+389)", 389);
            put("Madagascar (+261)", 261);
            put("Malawi (+265)", 265);
            put("Malaysia (+60)", 60);
            put("Maldives (+960)", 960);
            put("Mali Republic (+223)", 223);
            put("Malta (+356)", 356);
            put("Marshall Islands (+692)", 692);
            put("Martinique (+596)", 596);
            put("Mauritania (+222)", 222);
            put("Mauritius (+230)", 230);
            put("Mayotte Island (+269)", 269);
            put("Mexico (+52)", 52);
            put("Micronesia (+691)", 691);
            put("Moldova (+373)", 373);
            put("Monaco (+377)", 377);
            put("Mongolia (+976)", 976);
            put("Montenegro (+382)", 382);
            put("Montserrat (+1664)", 1664);
            put("Morocco (+212)", 212);
            put("Mozambique (+258)", 258);
            put("Myanmar (+95)", 95);
            put("Namibia (+264)", 264);
            put("Nauru (+674)", 674);
            put("Nepal (+977)", 977);
            put("Netherlands (+31)", 31);
            put("Netherlands Antilles (+599)", 599);
            put("New Caledonia (+687)", 687);
            put("New Zealand (+64)", 64);
            put("Nicaragua (+505)", 505);
            put("Niger (+227)", 227);
            put("Nigeria (+234)", 234);
            put("Niue (+683)", 683);
            put("Norfolk Islands (+672)", 672);
            put("Norway (+47)", 47);
            put("Oman (+968)", 968);
            put("Pakistan (+92)", 92);
            put("Palau (+680)", 680);
            put("Palestine (+970)", 970);
            put("Panama (+507)", 507);
            put("Papua New Guinea (+675)", 675);
            put("Paraguay (+595)", 595);
            put("Peru (+51)", 51);
            put("Philippines (+63)", 63);
            put("Poland (+48)", 48);
            put("Portugal (+351)", 351);
            // Two Puerto Rico entries differ in their labels, so both stay in the map; an
            // identical label would have replaced the earlier value.
            put("Puerto Rico (+1787)", 1787);
            put("Puerto Rico (+1939)", 1939);
            put("Qatar (+974)", 974);
            put("Reunion (+262)", 262);
            put("Romania (+40)", 40);
            put("Russia (+7)", 7);
            put("Rwanda (+250)", 250);
            put("Saint Kitts and Nevis (+1869)", 1869);
            put("Saint Lucia (+1758)", 1758);
            put("Saint Pierre and Miquelon (+508)", 508);
            put("Samoa (+685)", 685);
            put("San Marino (+378)", 378);
            put("Sao Tome and Principe (+239)", 239);
            put("Saudi Arabia (+966)", 966);
            put("Senegal (+221)", 221);
            put("Serbia (+381)", 381);
            put("Seychelles (+248)", 248);
            put("Sierra Leone (+232)", 232);
            put("Singapore (+65)", 65);
            put("Sint Maarten (+1721)", 1721);
            put("Slovakia (+421)", 421);
            put("Slovenia (+386)", 386);
            put("Solomon Islands (+677)", 677);
            put("Somalia (+252)", 252);
            put("South Africa (+27)", 27);
            put("South Sudan (+211)", 211);
            put("Spain (+34)", 34);
            put("Sri Lanka (+94)", 94);
            put("St. Vincent and The Gren (+1784)", 1784);
            put("Suriname (+597)", 597);
            put("Swaziland (+268)", 268);
            put("Sweden (+46)", 46);
            put("Switzerland (+41)", 41);
            put("Taiwan (+886)", 886);
            put("Tajikistan (+992)", 992);
            put("Tanzania (+255)", 255);
            put("Thailand (+66)", 66);
            put("Timor-Leste (+670)", 670);
            put("Togo (+228)", 228);
            put("Tonga (+676)", 676);
            put("Trinidad and Tobago (+1868)", 1868);
            put("Tunisia (+216)", 216);
            put("Turkey (+90)", 90);
            put("Turkmenistan (+993)", 993);
            put("Turks and Caicos Islands (+1649)", 1649);
            put("Tuvalu (+688)", 688);
            put("Uganda (+256)", 256);
            put("Ukraine (+380)", 380);
            put("United Arab Emirates (+971)", 971);
            put("United Kingdom (+44)", 44);
            put("Uruguay (+598)", 598);
            put("Uzbekistan (+998)", 998);
            put("Vanuatu (+678)", 678);
            put("Venezuela (+58)", 58);
            put("Vietnam (+84)", 84);
            put("Virgin Islands, British (+1284)", 1284);
            put("Virgin Islands, U.S. (+1340)", 1340);
            put("Yemen (+967)", 967);
            put("Zambia (+260)", 260);
            put("Zimbabwe (+263)", 263);
        }
    };

    /**
     * Copied from a compile-time constant, so it is itself a constant, and branches on it are
     * resolved at compile time; it is false in the release BuildConfig shown.
     */
    public static final boolean DEBUG = BuildConfig.DEBUG;

    /**
     * Each pair holds a MSG value and a CIPHER value copied straight from BuildConfig. These
     * copies are never transformed here, and callers must use matching members of the same pair.
     */
    public static class KConf{
        public static final String K_REG_MSG = BuildConfig.kRegMsg;
        public static final String K_REG_CIPHER = BuildConfig.kRegCipher;

        public static final String STR_N_MSG = BuildConfig.strNMsg;
        public static final String STR_N_CIPHER = BuildConfig.strNCipher;

        public static final String ACC_K_ID_MSG = BuildConfig.accKIdMsg;
        public static final String ACC_K_ID_CIPHER = BuildConfig.accKIdCipher;

        public static final String SEC_ACC_K_MSG = BuildConfig.secAccKMsg;
        public static final String SEC_ACC_K_CIPHER = BuildConfig.secAccKCipher;
    }

    /**
     * Per-build behaviour switches copied from BuildConfig so callers do not import the generated
     * class directly. Changing a value means changing the build configuration, not this class.
     */
    public static class Config{

        public static final String DEVICE_APP = BuildConfig.DEVICE_APP;
        public static final String LINK_SCHEME = BuildConfig.LINK_SCHEME;
        public static final boolean SUPPORT_OTPURI_SCHEME = BuildConfig.SUPPORT_OTPURI_SCHEME;
        public static final boolean ENFORCE_PROTECT_ENTIRE_APP = BuildConfig.ENFORCE_PROTECT_ENTIRE_APP;
        public static final boolean ENFORCE_PROTECTION_PIN = BuildConfig.ENFORCE_PROTECTION_PIN;
        /**
         * Six in the shown build; code that checks input length against this value changes with
         * it.
         */
        public static final int PROTECTION_PIN_LENGTH = BuildConfig.PROTECTION_PIN_LENGTH;
    }

    /**
     * Private, and called only by the FLAVOR initializer.
     */
    private static String getFlavor() {
        return BuildConfig.FLAVOR_vendor;
    }
}
