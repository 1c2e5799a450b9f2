/*
 * Maps a string to the index of the row of a hardcoded five-row string table that contains it, or
 * to 999 when no row does. The one static method builds the table as a local array on every call.
 * It scans the rows in index order and each row's entries left to right, comparing with exact
 * String.equals, so the first row holding a match decides the result. The class keeps no fields,
 * so calls share no mutable state and need no particular order.
 */
package unnamed;

/**
 * The class has no fields and declares no constructor, so all behaviour goes through the static
 * findGroupIndex. An instance made through the implicit public constructor carries nothing and
 * changes nothing about a lookup.
 */
public class StringGroupTable {
    /**
     * Finds which group a string belongs to in the hardcoded table.
     * @param str The string to search for
     * @return The index of the group (0, 1, 2, 3, or 4), or 999 if not found
     */
    public static int findGroupIndex(String str) {
        // The table is a local array literal, so each call allocates the outer array and the five
        // row arrays again and nothing can change it between calls. The outer array's index is the
        // value returned to callers, so reordering rows changes which index a given string yields.
        // Rows may have different lengths, because the inner loop reads each row's own length. A
        // string repeated inside one row is harmless, since every copy gives the same index. If a
        // string appeared in two rows, the lower row index would win, because the scan returns on
        // the first match.
        String[][] groups = {
            // Group 0
            {"Vx^m4QUfEMmoRyzO", "nc6drx1S-l+mEixq", "ZZTt7NWT=CM@NqmM", "SPPYn2w=wC11+s3b", "UPvxawxFBMfuzn8!",
             "kQe9?7SaRKeHpJVF", "nDNh*N^VYBF0mI6y", "DP6D9efUjs2=-Aqa", "R3XCU?x%2zCxo9FI", "c02TUt9plKp=T@eX",
             "XlvT2d$Xum$uYTL3", "jKwYSisk?sH3eIh1", "jJ*H7jL82sJ9FQJw", "k?ZnInwsRV1CnSOP", "No8=IQrRqm-OTPjy",
             "TAS6rHWK~O3V*e2I", "p-ztcp8ps91OE^f4", "j_QelLMCGdV$SrGX", "CuA4KuB=1SKJPpyr", "Br7A$vjVqh8%YLiA",
             "EbcgoH5ysvV=dOOC", "i5OV16aH!EyoSEEy", "p1CnkvLJB*CidGiZ", "T5hjHT^7n1Lh5pb&", "TA71GGY=A55U8hhe",
             "aSOG9Nt^!IF9SmSr", "cyu?J9qs8WrYXXnY", "N7jbSW#j7YrFd~sE", "OF=rGu1xmtVz!9l2", "ZCO6VNso4arg7-DL",
             "Bfxz-9g~caTuw2uR", "JqU=5zHQjZueDm19", "SwtP1KDv&J6RfI3G", "kBhs^0XIJSEA^bMI", "KxGyK-8QSQ8P0bW#",
             "LsdEqFZas!5zF2%m", "E8e5@SfyifB77*uD", "MpvYQ8%^CkYThwZ2", "J6-g3NUk2E9D468+", "f41qEbJ0Vz&jmh6D",
             "a7kYM!jQv?4nTp19", "VSRo-8B86iJXgQpS", "SZpC8X@5tuh86hW#", "qpTUFSLovuQU++DH", "plV#OjZmvbA7FCww",
             "XWw%W0JAbVUCrsjP", "BHKf_i0Pa-b2ZzDF", "J?FRHqREq=KjXouu", "v6wKQ^Y9x0eVs3X7", "wOhs_hxleSkJwPEJ",
             "HAL$ecjT06jl4-1p", "xm^4$yblKxJRLX5g", "yfO#ivVYynreFJPA", "q0bfXJ1b@PJtIPzX", "N#oMJMdjc9hDqtu^",
             "s$VUWvlu9lp1vJ12", "JLIshcJ_UzUek%cF", "IssLP3D#A9ZSmZJS", "s9tunQHNje+kHDZ6", "gcW6FXvj~FwFOy3o",
             "NDkyx7NoNJ3Mt+cL", "bUQRppPg7!uaRwVu", "ED7e8NWi@q48OlPv", "TiY_wY63UC@XrYMb", "Swgztv$*8QpMQJnE",
             "V3vrUTEMtAVXk^o$", "pY!2ELI1CgKrS3gp", "i8PNztRyNaZqaT0*", "KUVzlgY4#6Opa=CC", "o~1bQ5_EdrIhwKGG",
             "e63vfv3?w0HH~CVW", "cefCXocr%z6-Si62", "fZt-PiSDTElXOnip", "FcJbW2RFf+OMx_r9", "zM7tS&RmPZ8xgv8W",
             "e$ay3o*riZIaWrnj", "rQT3l5iJd5WsEp^!", "QxwmEw$-SAWdcixh", "Eg1rnW!YCNHuUrIT", "wTqQ90Hh&1kFRk7W",
             "AI2m&cLdLE4WBD%s", "K6&u0J7YtTnxgDZP", "YsP1fI$UaW&VMgKt", "IdA!vtR$sxV9TXET", "NqTswPTvFEL!8hv7",
             "p3uCqT0Hh8DJM0M@", "fFwLBbM*rE^hiCix", "zlrD%oZpzl$RlW3M", "Veyx6-nqZwmRaju=", "jtY7+uYy75QOF5ze",
             "i*MQetseUx#F7Ezy", "w8CbahI5WecL!2DQ", "af*c?ZnDYjGO438Q", "oIKEVMhwPz2%HHah", "MuvVqq1ojS7Fxg-9",
             "eik@VO8IQ98vy*JO", "le4+t4OV4DtwQFZ4", "iHX5RjTSFJ=P4ZXy", "rQH6@dZ5$L1FjM2M", "J5McrBpOxA@Bvz4W",
             "O5Dg5*qWERRCV82$", "AcrzJJRygoE&jYBv", "fCL8mnSKr8aQk_P4", "V8^o@Ohvi8RISUPJ", "sF&OZL6C9hR2CVJl",
             "JnRSd#X4XljzmPeZ", "Wq#KIENL3PTsH=Js", "x&q35v@dZS8NFEvN", "pDrqRin09WEQ--yF", "slqTsH@rwYwlYnPK",
             "zTQsM6vezy1$MJwY", "sWtkGjb1H+lLLUKz", "n~BgzTzAN8+dVGG2", "zq0Bdf+6YJtRPAM5", "jM4-eb6FXvqO&7KX",
             "NV62YJNy2P*Zd0?u", "z+LbhM_WFxag2sdT", "ywbRvjYiuSl1+n4Z", "XIV+?2djITxxtkCh", "kQUiQ?lyjCuLl&nG",
             "wgx9Rp!7*SoyHhT4", "Ewcd-2g7+8UaPyq4", "fnwKLmNfGICe+iUj", "jNkSYdQQ@UfNVKAc", "for8yJ%fGjYC3DPQ",
             "oJ2scr0Op#UHCfbU", "v43tnsClI$OYXz3v", "Md4C%UInqm7620XO", "B6JnflwgzZXaoL=q", "q_eNxZaJRZ2hR5CF",
             "QHI%o48tmcCMy0@r", "T95mh0V$Bc0h_jK2", "hqilMfc@bjdCdfx=", "Wxz!4Xf@KZqsREgC", "nsgkgvncjH~+BtnV",
             "UOObt51bE!UD?1SU", "ST6YE%r2bDS2PmfJ", "aXi02r%g7GZuHW7G", "AA_Tar73Gkb+RWG2", "M64kp4tfssk1vNH+",
             "AhMeGtHvyc&1RDmt", "Wc0soE2Zb9Mqlu*5", "y8Ee-15rh89cFjf5", "tSj%C+sls0h6coBH", "c04?ORCi-d3LyTSe",
             "KgE4PeVC_3aP0^eu", "uENxs2U?7Ft55103", "EgF@ug*W917npE2O", "W@kgHQNIjoYkdLh~", "vl7n8I5DxfKUYT?h",
             "Ph4BZDBEdwP?HlPy", "DHLQD8eRIp1+=tEi", "SDyRlc=M8wUGWzH2", "Oxne%idL6E3Z?zUG", "GY4fWa5OVq~+6tEg",
             "ht+#TK6JmbzjVmi3", "auQ8BPU@B=3A6BMT", "f%aVF=7h8X5hh4GK", "T0TKhA+j5vKp3Yeb", "N0AbHgDvY8-^GRgT",
             "WtA&BAH02Qp1*Ezy", "aMJI#n9eP3lTVQl#", "lNl9S-=eFgTWThEJ", "Qoqhztx~x3bUhpwp", "uqkEZy3U3af_wtpB",
             "RJCg^L8Z2HLkrmb3", "QWdoM6iNXxq%ujyq", "eSKxPkHQM^9fSPNn", "T3t0E$aTAoBO2mag", "fpPiwDQ@B@qWLZmv",
             "zI%8zfYC^cvAnRTk", "zHff3hYLA8M%YUhe", "oY770pgtjB~bmnWd", "WhOKSe1%p2YiuX59", "X3Xy7PZbfnPaM#4g",
             "qSm4wloXwx-^nykl", "yx7j=PB93QAeGtr2", "f3fIijlZ7z0T~HHQ", "PLdjLdxr&JjSDAWv", "kbHgACgtRKI!XG8z",
             "DC^qChT4QhpY3HvF", "DUXDG!KlV9CGK8O3", "gPzM$In=kN7UhYgJ", "t^tZS6bDkZR9A9hE", "zDR-9EicUJ#2o2Dv",
             "AmLd1Y6Cs0WE~7Wd", "ieGDDAe!EH6B=Dyl", "OtUKTs^KRF46FV51", "nHX4E5*UVF1DJ0rI", "RZxS1JgbNI*oR*kh",
             "SA9rCC4z9vKo!ou$", "vRFqUKsAHyEPEQ*Y", "hx-MT7T2$VRxGSme", "W$1ekhm^eTrHznnA", "nA^b5CJizblOQC6W",
             "oNogI#KLTxKzbOZx", "A~T97nR7W4dY%EId", "in9BAOrgxVM97l+r", "KwzFbeioyfEOz87?", "vXJhWuU4ee$tJJ*G"},

            // Group 1
            {"hEL4+gp-J1oIJ#F0", "dXG!+K%nqM^0iWn-", "MS*Fe-15_=71*MAG", "Q1k6x#~G48tO@3bB", "1??8xz5Zpt6cbw5z",
             "7=$Mh+ir=BN1htD5", "8#s@c#~6l7-Ov=37", "8u&?X3d8k~~2vjoX", "heX8GU4D20+eKS6j", "fA~Ki!!b60n#w227",
             "x!NWVvCpnDdbbRnM", "UB85qRGBY1P9=!76", "qHW97sO_6-@tjjS2", "bDq9v04d4AFALJn3", "Hg6b-%4AbhO@0%MM",
             "W?fWSc@nEDYV!vja", "haDNUln4yL!QZBB2", "bpg!Z^=odo?H9+mt", "p3!81mdAtx4CxRqL", "MBdj_0iCVS0G+0~O",
             "5eOJXxYd6VZcj?e5", "R2sdso3fFyOh+KH3", "8Hxy@qJq=ZZ0b*Vm", "f1GQMut+Fgw=?bPn", "d=ix~#20$lXsbJ4f",
             "Ey1*+O6#VEIH3J2_", "e_1xKDKvb9RD0tg3", "48LB-i4J3%xXDYD3", "uDc_BUv3e00P_zAq", "OBW4BjOCfwjmVr0m",
             "Ia5TB=41w?64-~Rx", "7j2JC2ASAxANIwS3", "JvDiZCyiIe4bD$vD", "B??aPe8B3D-n8vFC", "C78O2kX8-1rx3HX3",
             "f45q+tY6Vorm7?jJ", "jE2LfDdCx5*3#=ko", "KZl6Xi@Uc43&iaa@", "32o@2O+uTG*OA0cJ", "kFnGZRXW^Ym76SW+",
             "A&Vp51#_1oj^*78G", "9-B+mVzuQ6rM@iBX", "FOukv3?=~m6lw8Ti", "1nI3i+sa~lW%i3Ch", "zuw4vpcn1_cPmKXl",
             "ToZ9ok9wCaxP~8cP", "hkbqW2cc0Xq_dTc6", "tgbn5WBEoivvex&#", "D$9=?6f%0UbXvw74", "Y$R6oP-kv~8N5^wE",
             "JpH=ad0sNuwx4C4b", "M0ib@JE19Q7#~9*_", "rr4z_1@Hw95Pkmua", "5ywEa3n4@+3e+5UR", "0RT61xNsRIxvLWQc",
             "15kj0=aXKT0jD-6m", "D?~@riK3Koubqyu~", "tgw75#9Mm@w?Yh8$", "8LXVGf8d7Ed62HsX", "Sw7tbcpQSD81TUX@",
             "eUr^8zR9BZT5K4Ce", "LShsrqa3p0yvO279", "f7Nkb$Zmu^94T=JY", "idiN350#AIAJdi?8", "9i~R2byv29eN4jdD",
             "Derg*lF3GzB03E9B", "sQ&3g5xDB?Uu~-ki", "tlZd@BbbG@8qmY43", "pL0=bYKoABlVg$ZX", "UqgeY6Kk-Iy^4JMN",
             "D*444cj*ZJ1-b?KI", "KMeipr8A3rRo%g1w", "AjJS?M9&0_xmO_80", "Tc*KTUa6fwq4@Hk~", "Yv$!FTOxjl-Uv2RT",
             "VsPvPS?Sbm9_uO6v", "9_2Kgw2lM!Y_K^hu", "v?cE7cvME-T28m%8", "LHh=p8HZM1L6gE@7", "IR@zd2f!N9x859+I",
             "54K1vyP_NuwKb+4r", "zCEI*66Wkgw#&@gp", "6v9oj@!349AH#7VQ", "rlDH?_6%bxx5KCKY", "LirMV9i@a5+C&!Rr",
             "JHB&ePUg0dimB!z1", "6tI8rot#+ErPBT@v", "8+JN7o!J27jw4#C%", "sJ285x+vh0ml1GkQ", "u87S3NDv*oEmI7-m",
             "CogC60_lDOWFi0S+", "WDurp!Zxqg2$J^ZD", "L6PDfU@nget34H$!", "PMcgGF6b8$IKM8x+", "f3#uKs!6_K%#=KPs",
             "eJ2g7io41mi4QQaO", "s_0AcAt&0P*nRYM*", "Md~L*Lo4TB?GmFqT", "37@=9&OS&9va$fqT", "bia5I-&DPOXN4HBA",
             "2VAh46+m5J_L65iF", "Q^^06~$j5&+H6e2X", "7d44jM9i*7ct8ohN", "9j8Eq3as-Ef8jh^f", "Axolr4mLh7P6PxKx",
             "X?8q*yd0a2~Gq4Nv", "HJyycj1l&_ul02Qv", "53zpi3AEmXiCq?b8", "ATR60n_v@vuM7eqp", "C73qXjnPzz+clykL",
             "D?#Xtw8122-J!kPJ", "0ajOek84=S0z2Cja", "e6-+cikTe5Y+b7C-", "43z%#kT47C8zG*6Q", "p?8ReG1c?JzO0f0G",
             "kg@wwNbvY&?D6P%M", "48&FGwt@clR7L$6C", "3&c12C0kSaxmGBkf", "KY1M!weo12uF1^Wo", "u4B@?k4IxXy1E760",
             "NmR8jzxbrWJSmMq6", "vKb^RDE?D+65#?Xh", "B+7+R&=#BV$11oQH", "toLt3q5$!#0IwkAm", "oE-tS3d2!^Pux@V4",
             "P9Md~BY-rFmo*#Ie", "H1oA9d1L8D*5%dA6", "WIR0TJE84h83u%10", "vjuDy#V4T^4PloTK", "u~056E3%R%+CWwNY",
             "2lz&9MwHOIVEpg2I", "c_~MvXVo2biT!omG", "Gb2sHg-C~eWsSRK*", "EYF5wU_K@b094t7N", "1OGu2tQlT5+t@oXr",
             "DcpnPC9TyIOWy^Lg", "M^qzJMTx=^1!3~z~", "5RI0SSuuC2P1F5vw", "BH^mInQ-l-324^X5", "9MPm9PNldmK+@AC%",
             "DstpU9e=4nusg+5l", "8udT5Cm2pX7g2EPm", "H*69#Hs4#96Tpy2f", "s91fB7sQi4OYeL0n", "d7JNsl4t4i5grmgl",
             "R8!$JSJTf?pOR9wv", "lBuM8*w=A1~v3=WT", "I++i2BcdY+?15OhS", "19~1*=iKT@PGkmj5", "pSn97_Cd906%&CV1",
             "o8$A2Z&067A1u$Pe", "dTX4m3UM&N#E+yc+", "xgvvNH6rVMY7a^k*", "y_+WwC^5eJ=yzEaZ", "Y8BKpKj8b?5sJwGu",
             "MW@NZu80r6pgo8a9", "8Zm=0ZC&8#4DSyoj", "L_8tg78bp9_pjH16", "xesM!e3E9ghH9360", "J$~n0V61pBc*$pnI",
             "4&=fD%SP16tS1U0+", "e986P1YucV5u-yyh", "hc6Fw2+Al7VR$7ao", "UbQD~OY1D1C4C3m=", "6m84An~MV1=Gh%Qj",
             "jX3V8gZZ15mJxaxz", "81hiP33t+CX7xjV_", "k7ozXX-j6v2n8UwS", "bH74Q9G2Jv1W1p*H", "32N1=7E6~it3Snt0",
             "0512!4IUn5DD5t8S", "85V!P9CqO53yGlYs", "1VbctZ_4mp~cnd~*", "8lrBGgJIP%b^Wxr2", "0E4c7WOt&aZD9&eT",
             "jNwjWnMA#9CbgaTY", "0E*3ohX4H3cFs6Ex", "tADw@R2-_%2hBv9g", "F0xbx~2geNnYkBM4", "8YUmTdx7exCTZS82",
             "F+v+BrN41MnE@l5G", "n*YbAWNru=uMi%qi", "pTxeoBZ86QF&Kj&6", "OU#vC$PSmTCOOh6a", "3Yb%u~aB4^Tf3BL5",
             "54IoEbXG2%0=RSZc", "Q59Va3AJ0UHuyYXn", "yqcZh49k7-1sSng!", "R5Ru!^t18YMUP2!R", "O6=6NV#=qo1gAG?y",
             "v&0G3XR083XIH#x!", "cd+E0yZF9T54$hB4", "2ED$68vf5e7ICCjz", "5^GAJGQ16l1FcJ3S", "4SjX8jiCVt5pYw8Y",
             "tF3259PXhc~8+91=", "h*!T-n75zH#0011M", "awiCp=rv+G+Z^-WS", "9A932ZR6vOg+CR5q", "V8iwa5V2L!=w=+K@"},

            // Group 2
            {"dyt88zQJ&sZHBRy@", "k#m-887i9jAPYYqs", "6h4csLWMcu05rI1T", "fyg8c45Wo$un05#6", "OMs$TLEWWRo-Xtbf",
             "6kPfEl7lMu^+eyZa", "e3naqm=nEUK8TBi0", "aNy6yem?XKcdn@~L", "L5vufGjo8bZ4=3j3", "rHfxi~T879GLmfI&",
             "mSf325XKgW-F&W-g", "1XYXF1bm8ZyEM81k", "WC2vp3SF0EL-jYe8", "o48QnC2abbin&%5#", "orZVzG7%aA8ajURQ",
             "KIs7tPx8yUfKskGf", "6@9i+S&S=6w62oNy", "rT8XGnm19K$v4nFA", "j#739X~BBa2e69Mz", "p$g4MAefAp&Aj9_J",
             "lwkwsdt_h5rBYp+2", "Zh1_12h4@r+3cTee", "v0NO-SvB+cKLn_FM", "0-hx_q3e~6AN$L09", "3g5q-mjDU8nW5dVu",
             "5ro9K-P9A6Pw600n", "G83r*~h78ibh4P3d", "0TCLR2hOJYenVTEi", "l6kd_I--xP22YF1_", "9m8%#j%mYkaScT$V",
             "TAnK^vfnsWB18T2H", "df5?%I4ZqG2Rz20E", "ua8boTqAxU93$b7E", "tlx?M~h^g+4^P1wl", "4LD9rQN82a86AC+F",
             "Z8xp#qefSAS31eR5", "1fmy0490g%GSI6d+", "C46*%_I=cX8c%8**", "TG90Jr17BL5aB6K#", "JJ^%C^22WDb4V!7R",
             "Y#4C0UiI+PvyMw%#", "o@4wp_N2YkP8kPx^", "T9Ji76WNF-NQC#a-", "R9tSg3EAX0_B%Ai4", "yU0SS37foXVG1atI",
             "JfASac=J%+aMrv#s", "d90Wk3h--R?d-1gZ", "g*gDF$KqLvc$JLEe", "b!EI=tmIb7M4mWS&", "D6KMPNTAmNFVrN1h",
             "lPyQ22ihIfmrp-MX", "5W0Xl11Qoo4WGsB7", "x*j^oy*gljqFAWsr", "xe1Gj2qVSvs624Wm", "3qyfku20Z$XAP6eH",
             "2L4SzBG75R~b6Y7n", "tpopr%33LYc++z5Q", "VvRv7yoD6G9W-D^~", "353orI4z8XnmaTvx", "z9hC7q_8CGr-P0R5",
             "q*L@EA1=Au%4Yoyj", "gs6AI^01iLt5XnqJ", "b3jim3U8fZz~+#W8", "7^pjJC+097&TXl5G", "c0&6IoP__^PXgvqy",
             "lq+V8FwEO884L^H9", "7n97#571_66~xVhZ", "DUROAut99ij9QP%@", "Jus81PAv12h2-=#9", "GA%ZlVR$s_cr25!Y",
             "kxo^+!w9q14-sZC2", "J4y1Q-#1hfqQ@k-u", "tPh4i6WJizz!aqyq", "lFHHc$s4@Vtv9$qW", "IYqB0?c*59tss5xI",
             "9U^4ASi_d2$jA8jh", "luP*78pRP!x=PR0^", "4s~s74CN+kX0^Dd4", "CDLaE~cr7@172!I9", "a7WSsi6wneJ7@e#a",
             "F1gz*ZDig587BjzJ", "nN&pPl95up6o7O#8", "8f9=#T@q5LVmNwLq", "bLU?H6$vh7j0@wFT", "3495gKT95w0tkD+1",
             "526XT0r9tAWEQTh4", "d^9*Alm&I47I+67U", "KB94g3SS50S!t$xT", "VbcCoGwFX3QQR5_j", "6^b@fL%PG1*Cfgzr",
             "hxovud7A23jXeLkl", "w0KU9aA0SB2==rV3", "p73@#^15NB78X873", "DKyQW3a*e&4MPVqX", "MPo3+XO9L#*Vh8lU",
             "E$^!v+2Iywf2#Ih4", "Ge9lY@TbTHe%r=0q", "82ZCAz+4P_Gf2zY2", "g#9@R8J3LxgSi*zb", "p8lY=U2J229&9Hlm",
             "m6^66GL$sA354T@v", "O8Bv7E**p0$kxL9n", "I1zH5uzg-rV-77mQ", "4QMC20%v=IgLqAnR", "382Fin!$YcE9on!r",
             "W~q_QPMu+5OQWhP_", "aND09Xcz#7NPLUK3", "CcoNx9cJ-Qcug?y8", "448O8^FYQn09D9d*", "EW0x4Ey4AL8CKC+#",
             "0^Cx=hwSDTLp4_k6", "DGGt28Eu~CWrqjYE", "q50~BQB7T48?G$Y8", "46y8BCv37G4Cb~%V", "gQW04$6jPl058%X#",
             "u4@CapHiaq6oq1zJ", "9fyLwNU%6j8c5PJA", "Wf1r@qFYAv2FrVs4", "n80%67H1Seiqv94G", "XtsROpuJqSgAFht!",
             "Q5_t2IF8e5fpo8kt", "i1*5%cSc0qMOE0s@", "Yc4v%^vc$I_3~o3?", "8Hr0z4UvLA+RT0Oo", "d363-Y745^RW-&hm",
             "RvP7Rzd-zA0RiLbX", "9H3j8BWdIGcLTTzd", "GeOQ2iQpMoAZuzZX", "U@A*Pb7L!cPx5Qo1", "6K8q@^$vzYE_1@w7",
             "I4YgA2SN6x-2!C4N", "53BlhC$4gAjgvBA?", "cflmRT?pl9Psdxom", "9N68XzkdQ50Q3X?8", "CA962uC$Z!r#lZ5y",
             "Du1h2Ve1g5&g=-q^", "6j0YWH~+c8N+9_=V", "RVJDWBo-P5PIv50b", "D+T8uMgb5J4qS_$j", "3Q8VUNB*5Cjf?aK=",
             "2yj0eqF9ctE1@6nz", "oM=5~6ZDu_^hCt^D", "Preof613rNX9ZQy0", "K2em8EpV80Zi#sOB", "55JgQB5_r#b73s7Q",
             "4jvB-+3#jgZ33UHB", "Cn@5Jy26f+maFW9l", "9250p^x^1c3fS*^2", "3diL12bD_2=4qJ$y", "f^54*9bw!5295@^-",
             "q#GpG*4v7YS~jgWO", "JaQZ1M2u130%Njuu", "c8K118?j=@FL14M+", "0GYy*P^dL4NN9W1d", "MqMX4Avy61%1VAKU",
             "8@dy&$i84gVIRJBr", "xG85t$^5?s&p10O+", "i11&Acqq!j4oQ8Vh", "Jz0%CA4f8lgs4ly%", "F=bb94+91RwZdT92",
             "yIia7b2+!k9?+zZ@", "0Jpu3tF^xr#ZTd7=", "udvCf8p0Xkethh2I", "w0H2WHw687Q23z9t", "TcIo_U82QLs63*4*",
             "XTtAoEF5MHR$UQ2n", "d0#nDwWE_0P2*T+1", "E~k141x35b1K5gQa", "7eCIzDuI9Hd73q~f", "m*3F3nm88me21dgd",
             "uJ?XwuYKzNT@$NLF", "ELi&t$L5qQv$AM+^", "d$676#89?nu$1^9U", "e+dnXa_4+Or9vV48", "T2x^Hj6VQhisyIXk",
             "1^uWzOPxF%fklq@8", "8INGI9sC8rJ0Cr1z", "mYDx5pl4~_s5-4tG", "Q2&69p0BEGa@Gyt5", "u^q0OtzAc57t1b85",
             "Hu%Jppn!ecR9IWT8", "bi64SZ7Fu^wnJCf0", "n2Y=PR-s661Tq$_R", "KiZ653C@LO3yIhZS", "qK79Hl_j93M1usoC",
             "9Dyq@lR1#hv7Wnfg", "tVja15yebIy94l-2", "l2~LW^Qpe10K9%WR", "m0%1h#4tK&4#T+4s", "9nYIQ61c%50$2wZj",
             "DD6Q1dA4B~i8jhQp", "8~G9M98~TSCCd2t8", "3G!jAopm@B+H%%Mk", "3&2~j7mS6CU1=7Yz", "ssr51Y0ao1*TNw00",
             "4q7us&3=^A_6mmB9", "A3=w6XBB-D_cgA+*", "YNrg7?JNBk^!-vvF", "F3R9I*mEb7Th+^Z9", "o8%d5$H72k&Sji01"},

            // Group 3
            {"Zr4u7x!z%C*F-JaN", "hWmZq4t7w!z$C&F)", "PeShVmYq3t6w9z$B", "-KaPdSgVkYp3s6v9", "C*F-JaNdRgUkXp2s",
             "9z$C&F)J@NcRfUjX", "t6w9y$B&E)H@McQf", "Yp3s6v9y/B?E(H+M", "gUkXp2s5v8y/A?D(", "NcRfUjXn2r5u8x!A",
             ")H@McQfTjWnZr4u7", "B?E(H+MbQeThWmZq", "8x/A?D(G+KbPeShV", "r5u7x!A%D*G-KaPd", "WnZr4u7w!z%C*F-J",
             "eThWmZq4t7w9z$C&", "KbPeShVmYq3t6w9y", "*G-KaPdSgVkYp3s6", "z%C*F-JaNdRgUkXp", "6w9z$C&F)J@NcRfU",
             "q3t6v9y$B&E)H@Mc", "VkYp3s6v8y/B?E(H", "dRgUkXp2s5u8x/A?", "J@NcRfUjXn2r5u7x", "&E)H@McQfTjWnZr4",
             "y/B?E(H+MbQeThWm", "5u8x/A?D(G+KbPeS", "n2r4u7x!A%D*G-Ka", "TjWnZr4t7w!z%C*F", "bQeThWmZq4t6w9z$",
             "G+KbPeShVmYq3t6v", "%D*G-KaPdSgVkYp3", "w!z%C*F-JaNdRgUk", "3t6w9z$C&F)J@NcR", "mYq3s6v9y$B&E)H@",
             "SgVkYp2s5v8y/B?E", "aNdRgUkXp2r5u8x/", "F)J@NcRfUjXn2r4u", "$B&E)H@McQfTjWnZ", "v8y/B?E(H+MbQeTh",
             "2r5u8x/A?D(G+KbP", "jXnZr4u7x!A%D*G-", "QfTjWnZq4t7w!z%C", "+MbQeThWmYq3t6w9", "D(G+KbPeShVmYp3s",
             "!A%D*G-KaPdSgVkY", "t7w!z%C*F-JaNdRg", "Yq3t6w9z$C&F)J@N", "hVkYp3s6v9y$B&E)", "PdSgVkXp2s5v8y/B",
             "-JaNdRgUkXn2r5u8", "C&F)J@NcRfUjXnZr", "9y$B&E)H@McQfTjW", "s5v8y/B?E(H+MbQe", "Xn2r5u8x/A?D(G+K",
             "fUjWnZr4u7x!A%D*", "McQfThWmZq4t7w!z", "(H+MbQeThVmYq3t6", "A?D(G+KbPeShVkYp", "7x!A%D*G-KaPdSgV",
             "q4t7w!z%C*F-JaNd", "VmYq3t6w9z$C&F)J", "eSgVkYp3s6v9y$B&", "KaPdSgUkXp2s5v8y", "*F-JaNdRgUjXn2r5",
             "z$C&F)J@NcRfTjWn", "6v9y$B&E)H@McQfT", "p2s5v8y/B?E(H+Mb", "UjXn2r5u8x/A?D(G", "cQfTjWnZr4u7x!A%",
             "H@McQeThWmZq4t7w", "?E(H+MbQeShVmYq3", "x/A?D(G+KbPeSgVk", "4u7x!A%D*G-KaPdS", "mZq4t7w!z%C*F-Ja",
             "ShVmYq3t6w9z$C&F", "bPdSgVkYp3s6v9y$", "G-KaPdRgUkXp2s5v", "%C*F-JaNcRfUjXn2", "w9z$C&F)J@NcQfTj",
             "3s6v9y$B&E)H@McQ", "kXp2s5v8y/B?E(H+", "RfUjXn2r5u8x/A?D", "@McQfTjWnZr4u7x!", "E)H@MbQeThWmZq4t",
             "/B?E(H+MbPeShVmY", "u8x/A?D(G+KbPdSg", "Zr4u7x!A%D*G-KaN", "hWmZq4t7w!z%C*F-", "PeShVmYq3t6w9z$C",
             "+KaPdSgVkYp3s6v9", "D*G-JaNdRgUkXp2s", "!z%C*F-J@NcRfUjX", "t6w9z$C&F)J@McQf", "Yp3s6v9y$B&E)H@M",
             "gUkXp2s5v8y/B?E(", "NcRfUjXn2r5u8x/A", ")H@McQfTjWnZr4u7", "B&E)H+MbQeThWmZq", "8y/B?E(H+KbPeShV",
             "C&F)J@NcRfUjXn2r", "9y$B&E)H@McQfTjW", "s6v8y/B?E(H+MbQe", "Xp2s5v8x/A?D(G+K", "fUjXn2r5u8x!A%D*",
             "McQfTjWnZr4u7x!z", "(H+MbQeThWmZq4t7", "A?D(G+KbPeShVmYq", "7x!A%D*G-KaPdSgV", "r4u7w!z%C*F-JaNd",
             "WmZq4t6w9z$C&F)J", "eShVmYq3t6v9y$B&", "KaPdSgVkYp3s6v8y", "*F-JaNdRgUkXp2s5", "z$C&F)J@NcRfUjXn",
             "6v9y$B&E)H@McQfT", "p3s5v8y/B?E(H+Mb", "UkXp2s5u8x/A?D(G", "cRfUjXn2r5u7x!A%", "H@McQfTjWnZr4t7w",
             "?E(H+MbQeThWmZq4", "x/A?D(G+KbPeShVm", "4u7x!A%D*G-KaPdS", "nZq4t7w!z%C*F-Ja", "ThWmZq3t6w9z$C&F",
             "bPeShVmYq3s6v9y$", "G-KaPdSgVkYp3s5v", "%C*F-JaNdRgUkXp2", "w9z$C&F)J@NcRfUj", "3s6v9y$B&E)H@McQ",
             "kYp2s5v8y/B?E(H+", "RgUkXp2r5u8x/A?D", "@NcRfUjXnZr4u7x!", "E)H@McQfTjWnZq4t", "/B?E(H+MbQeThWmZ",
             "u8x/A?D(G+KbPeSh", "Zr4u7x!A%D*G-KaP", "jWmZq4t7w!z%C*F-", "QeThWmYq3t6w9z$C", "+KbPeShVmYp3s6v9",
             "D*G-KaPdSgVkYp2s", "!z%C*F-JaNdRgUkX", "t6w9z$C&F)J@NcRf", "Yp3s6v9y$B&E)H@M", "gVkXp2s5v8y/B?E(",
             "NdRgUjXn2r5u8x/A", ")J@NcRfUjWnZr4u7", "B&E)H@McQfTjWmZq", "8y/B?E(H+MbQeThW", "r5u8x/A?D(G+KbPe",
             "WnZr4u7x!A%D*G-K", "fThWmZq4t7w!z%C*", "MbQeThVmYq3t6w9z", "(G+KbPeShVkYp3s6", "A%D*G-KaPdSgUkXp",
             "7w!z%C*F-JaNdRgU", "q3t6w9z$C&F)J@Nc", "VkYp3s6v9y$B&E)H", "dRgUkXp2s5v8y/B?", "JaNdRfUjXn2r5u8x",
             "&F)J@NcRfTjWnZr4", "y$B&E)H@McQfThWm", "5v8y/B?E(H+MbQeS", "n2r5u8x/A?D(G+Kb", "TjWnZr4u7x!A%D*G",
             "cQeThWmZq4t7w!z%", "H+MbPeShVmYq3t6w", "?D(G+KbPdSgVkYp3", "x!A%D*G-KaPdRgUk", "4t7w!z%C*F-JaNdR",
             "mYq3t6w9z$C&F)J@", "SgVkYp3s6v9y$B&E", "aNdRgUkXp2s5v8y/", "F-JaNcRfUjXn2r5u", "$C&F)J@NcQfTjWnZ",
             "v9y$B&E)H@MbQeTh", "2s5v8y/B?E(H+MbP", "jXn2r5u8x/A?D(G+", "QfTjWnZr4u7x!A%D", "+MbQeThWmZq4t7w!",
             "E(H+KbPeShVmYq3t", "/A?D(G+KaPdSgVkY", "u7x!A%D*G-KaNdRg", "Zq4t7w!z%C*F-JaN", "hVmYq3t6w9z$C&F)",
             "PdSgVkYp3s6v9y$B", "-JaNdRgUkXp2s5v8", "C*F-J@NcRfUjXn2r", "9z$C&F)H@McQfTjW", "s6v9y$B&E)H+MbQe",
             "Xp2s5v8y/B?E(H+K", "fUjXn2r5u8x/A?D(", "McQfTjWnZr4u7x!A", "(H+MbQeThWmZq4t7", "B?E(G+KbPeShVmYq",
             "8x/A?D(G-KaPdSgV", "r4u7x!A%D*G-JaNd", "WmZq4t7w!z%C*F)J", "eShVmYq3t6w9z$C&", "KaPdSgVkYp3s6v9y"},

            // Group 4
            {"DYL*TIgfplxOE-js", "jmH7Ya@81b49tzZ3", "IlHgRej3Th5a~4IE", "lFL$YcBmJ~pQfQFp", "zM8k?v2GKf&Bwz95",
             "XVE+Ndz8AVNsUMJf", "VptL-Z2iVDVs0XU=", "PrKeuK3WfjfM&Zfw", "xIinH5xeVhAAY%^A", "P3WoT-Xgg&JIMkbN",
             "P3@#bW0YXT3ChInF", "H8Eutb5tdV61Rf&5", "DVQCBGnrfx79@gJ8", "h_4soVISuIoAFg*P", "At58=ZUROMp_Nluv",
             "q&lFix8=z5wK5tbU", "II4PZ3xWaEB*umSi", "AiF62q?H=S7YFDua", "CLVM$IWfh!mxuiTp", "mNk3Fw~q7@VSpjlB",
             "u5o^W4B&HFrWBZZP", "UzITFVtUo*ZsUKH7", "yjjbV@CK2lcLvUdW", "gPcz5sm4KqJ8Z^B1", "aWC^amIRpcsUVw9Z",
             "grIHiS4Rt@V8DIJK", "viH!cf0ZWoLVQm9R", "RaU!iTABm4MQzqcq", "s5CQYbIIjFoTz9_s", "xgdjE#eeR0GhrgaN",
             "UgRFZHmijXS3BM&Y", "pbH_y80rGtn4TFl%", "nEhn0cRSTxxW%ng-", "Mw2*Gei9Xe9uwmo5", "IbFlde1f6x7JfFu@",
             "y5&IZHgsufDtcrQ+", "o1B3p~#Or1nB0rh6", "EgeBfxxI-*fTG14J", "c5Drv&9dZ@TvF4OI", "Z*sqboKQMy17HNR%",
             "NdmC1PqQ6~t15UuV", "MB!WlX8Q&XsZSFVN", "TOWay8DBdnu=vs^k", "gBV!cRml3voiH~PA", "qeb&wOtKn1eZ6slE",
             "Jk%0x2Qxx^cRLR1p", "Vxe2q*xFc-XOxM7H", "B1KktU4Sq?MACHtx", "u1Qm2emrbwLjf~*U", "zgR2j15bjnR=Yp5L",
             "biBsNRpM$J?txGeN", "v!1IoJVSJeVeBzPp", "gyAt4ecuR++1ByTV", "as2v1zrZti!pq0+y", "bnJ-dlw2@3ImTyxN",
             "wSjUQe6rI9HU@M^a", "kRV^ujCJJqnAHj-Z", "SMKdZcuH-LPA7YBA", "dBIXZtHMEP-QDLnc", "Gn*32orv_ComJWBY",
             "yqD%TzUquHZfPDxo", "Fu11YYjtLwO&4mP%", "zJmR^mZC3HMo!SSc", "U0opArvQJPc$hiCn", "iln1OHbud!QIEnXb",
             "hLaKPWJdxp5$whUR", "PoEVXRKNUgHTj?&L", "iQoKXErQ^Jb_EjaD", "yUFateJg&nKk4a5w", "S46uCk?DZxSpP35?",
             "taCh*1IBbJ0&upL5", "KSFYJcb#YYnidPMs", "HGFt~Oc63k^wiaXm", "Qdu!FJ2E4z1OW~hs", "yzEOPAm1@C!IV2Fi",
             "eFWVOzM$grzyo4Ph", "h0mgv-IvM3?soMkL", "FeC2@9Pv*jxEkHJD", "pqB462lDdiL+jijY", "Jdq=fd0IEm%YeZnd",
             "R8kyo-ZXl9P$xk1U", "E8N^5TAotWpSqClP", "siZ_jGVWXhpj-sbL", "JCv98Bk41JQRsj=Z", "AnBSz0o78LLgHm$^",
             "JYo?rsknIouqBK0a", "dW^QZt8HYsDoAYmK", "tnPkgmoxLlsJ%ksY", "lTW1%W5Dm!UB13vT", "gIy&la2JKawoH7tH",
             "B7HvISpAzRybCxV?", "N96@D9MKSmc!GeHy", "s^mqh7y4CiLEGS6u", "Sx#tgc!qAhV5FU6t", "a4wUv!JHA163+c6B",
             "PNxwkGJ6OkaEA2e@", "nDFgv-RikSVbAH2K", "vvW~umP9rWnMPwv6", "A&wk7PAjcyfUUBIe", "C$1p9BrVlTWMXqQl",
             "MHPYNNDnYi6j9R2~", "IQ8ipLoFea#gCeFw", "sEFmtGCezoEFRG^$", "PoO8NoK#-SJYBZb7", "GZH~lMnf_DY4SLRT",
             "xLJU9U!qZva6dDt1", "y1lRsQek*Dmicywe", "U%LxRGyVBR8DUnfF", "C#UN6L~sayBRVIZR", "IR?SxwVCEa~hDBsQ",
             "omjKrwxVXSusS!zM", "iViDa3IaH#a1ZItn", "Mhf85QF&tfxhrcP3", "TttpAAjevcH?Qv7W", "GLy5A!RuP?t9khVj",
             "iKUIN$rDWo!llhn3", "P^PqY=sKXFV125N3", "xxnQs~H4xJOY!GSb", "yNsZ?WXY0A2y575g", "iIlCzez7b89x5j&0",
             "plK@mUzImi94f1h#", "lrtV?h0tv03hlpJ=", "uHgHVJD*cZA5bEuh", "b_yA1dNtVToBrYB~", "wN+Sgn=xuPUCqzHo",
             "fiXWw1Vy~UgOL6KP", "nb0%UesuqNiF60bI", "uX5GSu84GE*YHvE1", "rNaGvBm8T_T6yECr", "OF8OnVz+NIP5SPcc",
             "DD0NtV70j?V3Xfpu", "sGE0Mdsz?4Qv1F3Q", "XQxekC0xyY^wIPG$", "Zy41vS36V_!tgJlO", "FR!9RV0coWz5^dyv",
             "y&+i3arTUuzGQ17a", "pA2PVcct0W6*SvSe", "XpPNtl=aF7g2v3%4", "iuBzR$78t+0DzaK4", "zygnWDDz+7S7ceGT",
             "JfWbwuK=mX1FnVap", "M?ov#dcHPRq6j0hS", "WXiLTX#STXC*OxCZ", "LkW2BE#9xxi5M-Gv", "QxI7RltV98A73?Sq",
             "e_BxLB5w-hqjgqgy", "sQD1+pbaz6$se5wh", "qDIDyMW4_^0e65aQ", "gFN5Ed4nFH#T5ia0", "iSHcC7CBaMmud+ZP",
             "RvR?QwqzuBziJJD1", "lxWVsLgDxVFs+@wH", "z_18cQuXOaITECE-", "UKP$x034*rfpvb4h", "ca2I1C5$5SU3U-iQ",
             "Y+u6dM9mRPeIl8dI", "AQe3ya8NJ?QvzC1m", "Bg8y-7LlPpPuRIdL", "Y$YJOSD4y+10WFon", "UAm7rWOJ3hRX&Ou4",
             "o8tIv60876$drCqe", "aDN*tUdaEfNHwWeU", "nRmQx5WZa2wpc=ZM", "ddVh5WgjC#RSMr*n", "uLxS5!Z8i?UDVP1e",
             "YWA3Yz~ysxSdj2tu", "p?EDsGfWJ58RvK6S", "wynirh8%JtGdHMlF", "PatnKPs#0kntVZ%h", "LKoF%7NL6zKW18y5",
             "SFJdU5lyJew7OmB^", "sv6b+gmlnh1hwb8I", "f9PjKF0^59fgbC$U", "sOv32wqTUOWdvA*c", "CbxGioTrKd%yC2gP",
             "civ&9Azih%VGXU8w", "U-9RVOVoCptyUAcA", "kr5e3TWBYFF3MBI~", "u^4q1~e3fBro26Y1", "cXKxzhN#FA7vhIhc",
             "nkhBydN2a4w$5RKW", "KyTE@ggPCwVsQzey", "r7P0U%R_UmAmNYoC", "NBq-GgFpgrxudtwi", "CkRhdNL37CI@5zLn",
             "T$b*DpddaxUpyAa8", "odD5xe1SJNfy-DaA", "VJVxB!SLn5ZsdD&Y", "FzfN3o*fp8s5xpo#", "rw3XHiAMyitdZ=qc",
             "D6nwPT49=ipIuw_i", "TNm+St2HuJbn1lnl", "xkp$yq2XFNYVJS!E", "hj^Wj%3TY9ZbWyJH", "FA2avbu2^UCP%H3H",
             "Nd2SiM8Vtz7VTS$9", "X2qGlvVOF4lz50_u", "WkY237WfpY~f1-GN", "FihpcgkjmHjc~EFR", "a&Fz7OD7y?0zNF42"}
        };

        // Search through all groups
        for (int i = 0; i < 5; i++) {
            // The bound 5 is a literal and not groups.length, so it has to stay equal to the
            // number of rows in the literal above. With a sixth row added, that row would never be
            // searched. With a row removed, groups[4] would throw ArrayIndexOutOfBoundsException
            // once the scan reached it without having found a match.
            String[] group = groups[i];
            // The loop is bounded by this row's own length, so rows of unequal size are each
            // scanned in full. When str is absent, every entry of every row is compared before 999
            // is returned, so an absent string costs the most. A string found near the start of
            // row 0 is found after only a few comparisons.
            for (int j = 0; j < group.length; j++) {
                // equals is called on the table entry with str as the argument. A null str
                // therefore makes each comparison return false instead of throwing
                // NullPointerException, and the method falls through to 999. The match is exact
                // and case-sensitive, with no trimming or normalising, so a copy with an extra
                // space or one letter in the other case does not match. For example,
                // "nc6drx1S-l+mEixq" fails against "Vx^m4QUfEMmoRyzO" at i=0, j=0, then matches at
                // j=1.
                if (group[j].equals(str)) {
                    // The row index is returned as soon as a match is found, without scanning the
                    // rest of that row or any later row. In the example traced above, the result
                    // is 0 after two comparisons. This early return is what gives lower-numbered
                    // rows priority over any later row holding the same string.
                    return i;
                }
            }
        }

        // 999 is reached only after all five rows have been scanned with no equal entry, which
        // includes a null argument. It lies outside the range 0 to 4 that a match can return, so
        // callers can tell "not found" apart from any real group index. A caller that uses the
        // result directly as an index into a five-element structure must check for 999 first, or
        // that access will fail.
        return 999; // Not found
    }
}
