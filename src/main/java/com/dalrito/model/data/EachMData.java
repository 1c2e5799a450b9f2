/*
 * Turns a hex string into one record. Bytes 0–2 become the three averages, and bytes 3–5 plus the
 * top bit of byte 6 give a packed date and time. The other bits of byte 6 give flags, bytes 7–15
 * give three sys/dia/hr triples, and byte 16 gives uTimes and three af flags. Only the
 * two-argument constructor parses, and it stores source and offsetYear first because parserData
 * reads both. The no-argument constructor leaves every value zero or false, setters change single
 * fields without parsing again, and toString prints every parsed field.
 */
package com.dalrito.model.data;

public class EachMData {
    private final String TAG = this.getClass().getSimpleName();

    private int SYSTOLEavg;
    private int DIATOLEavg;
    private int HRavg;

    /**
     * Each flag is one bit of byte 6, tested by masking and comparing with the same mask, so a set
     * bit gives true whatever the other bits hold.
     */
    private boolean arr;
    private boolean usual;
    private boolean diagnostic;
    private boolean AM;
    private boolean PM;
    private boolean AFib;

    /**
     * These are unpacked from bit fields rather than whole bytes; once parsed, year already
     * includes 2000 and offsetYear.
     */
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int sys1;
    private int dia1;
    private int hr1;
    private int sys2;
    private int dia2;
    private int hr2;
    private int sys3;
    private int dia3;
    private int hr3;

    //Byte 16
    private int uTimes;
    private boolean af3;
    private boolean af2;
    private boolean af1;

    /**
     * Must hold at least 17 bytes (34 hex characters) before parsing. A shorter string makes
     * substring throw StringIndexOutOfBoundsException, a non-hex pair makes Integer.valueOf throw
     * NumberFormatException, and null throws NullPointerException.
     */
    private String source = "";
    /**
     * Added to the year after its five bits are combined, so it shifts the whole 2000–2031 range.
     */
    private int offsetYear = 0;

    private int calMDatas = 0;

    public EachMData() {

    }

    public EachMData(String source, int offsetYear) {
        this.source = source;
        this.offsetYear = offsetYear;
        parserData();
    }

    // source is a hex string, two characters per byte
    private void parserData() {
        // Whole bytes are read as unsigned values 0–255, since each two-character slice is parsed
        // in base 16 into an int.
        SYSTOLEavg = Integer.valueOf(source.substring((0 * 2), (0 * 2) + 2), 16);
        DIATOLEavg = Integer.valueOf(source.substring((1 * 2), (1 * 2) + 2), 16);
        HRavg = Integer.valueOf(source.substring((2 * 2), (2 * 2) + 2), 16);

        // Takes the high nibble of byte 3, and bit 0x80 of byte 6 as value 16. The two are
        // combined first, then added to offsetYear and 2000. With nibble 5, the bit set and
        // offsetYear 0, that gives (5 | 16) + 2000 = 2021.
        year = (((Integer.valueOf(source.substring((3 * 2), (3 * 2) + 2), 16) & 0xF0) >> 4) | ((Integer.valueOf(source.substring((6 * 2), (6 * 2) + 2), 16) & 0x80) >> 3)) + offsetYear + 2000;
        // Month is the low nibble of byte 3, so it ranges 0–15 and is not checked against 1–12.
        month = Integer.valueOf(source.substring((3 * 2), (3 * 2) + 2), 16) & 0x0F;
        // Day is the top five bits of byte 4, range 0–31; for byte 4 = 0x4A, (0x4A & 0xF8) >> 3 =
        // 0x48 >> 3 = 9.
        day = (Integer.valueOf(source.substring((4 * 2), (4 * 2) + 2), 16) & 0xF8) >> 3;
        // Hour spans two bytes: the low two bits of byte 4 are its high half and the top two bits
        // of byte 5 its low half, giving 0–15. With byte 4 = 0x4A and byte 5 = 0x9E, (2 << 2) | 2
        // = 10. Shifts bind tighter than |, so no extra brackets are needed.
        hour = (Integer.valueOf(source.substring((4 * 2), (4 * 2) + 2), 16) & 0x03) << 2 | (Integer.valueOf(source.substring((5 * 2), (5 * 2) + 2), 16) & 0xC0) >> 6;
        // Minute is the low six bits of byte 5, range 0–63; for 0x9E that is 0x1E = 30.
        minute = (Integer.valueOf(source.substring((5 * 2), (5 * 2) + 2), 16) & 0x3F);

        arr = (Integer.valueOf(source.substring((6 * 2), (6 * 2) + 2), 16) & 0x40) == 0x40;
        usual = (Integer.valueOf(source.substring((6 * 2), (6 * 2) + 2), 16) & 0x20) == 0x20;
        diagnostic = (Integer.valueOf(source.substring((6 * 2), (6 * 2) + 2), 16) & 0x10) == 0x10;
        AM = (Integer.valueOf(source.substring((6 * 2), (6 * 2) + 2), 16) & 0x04) == 0x04;
        PM = (Integer.valueOf(source.substring((6 * 2), (6 * 2) + 2), 16) & 0x02) == 0x02;
        AFib = (Integer.valueOf(source.substring((6 * 2), (6 * 2) + 2), 16) & 0x01) == 0x01;

        // The three triples sit in consecutive three-byte groups, sys then dia then hr, each a
        // whole unsigned byte.
        sys1 = Integer.valueOf(source.substring((7 * 2), (7 * 2) + 2), 16);
        dia1 = Integer.valueOf(source.substring((8 * 2), (8 * 2) + 2), 16);
        hr1 = Integer.valueOf(source.substring((9 * 2), (9 * 2) + 2), 16);

        sys2 = Integer.valueOf(source.substring((10 * 2), (10 * 2) + 2), 16);
        dia2 = Integer.valueOf(source.substring((11 * 2), (11 * 2) + 2), 16);
        hr2 = Integer.valueOf(source.substring((12 * 2), (12 * 2) + 2), 16);

        sys3 = Integer.valueOf(source.substring((13 * 2), (13 * 2) + 2), 16);
        dia3 = Integer.valueOf(source.substring((14 * 2), (14 * 2) + 2), 16);
        hr3 = Integer.valueOf(source.substring((15 * 2), (15 * 2) + 2), 16);

        // uTimes takes the top five bits of byte 16 (0–31) and the af flags take its low three
        // bits, so the two never overlap; for 0x2D, uTimes = 5, af3 = true, af2 = false, af1 =
        // true.
        uTimes = Integer.valueOf(source.substring((16 * 2), (16 * 2) + 2), 16) >> 3;
        af3 = (Integer.valueOf(source.substring((16 * 2), (16 * 2) + 2), 16) & 0x04) == 0x04;
        af2 = (Integer.valueOf(source.substring((16 * 2), (16 * 2) + 2), 16) & 0x02) == 0x02;
        af1 = (Integer.valueOf(source.substring((16 * 2), (16 * 2) + 2), 16) & 0x01) == 0x01;
    }

    public int getSYSTOLEavg() {
        return SYSTOLEavg;
    }

    /**
     * Like every setter here, this changes only the stored field; source and the other fields keep
     * their parsed values.
     */
    public void setSYSTOLEavg(int SYSTOLEavg) {
        this.SYSTOLEavg = SYSTOLEavg;
    }

    public int getDIATOLEavg() {
        return DIATOLEavg;
    }

    public void setDIATOLEavg(int DIATOLEavg) {
        this.DIATOLEavg = DIATOLEavg;
    }

    public int getHRavg() {
        return HRavg;
    }

    public void setHRavg(int HRavg) {
        this.HRavg = HRavg;
    }

    public boolean isArr() {
        return arr;
    }

    public void setArr(boolean arr) {
        this.arr = arr;
    }

    public boolean isUsual() {
        return usual;
    }

    public void setUsual(boolean usual) {
        this.usual = usual;
    }

    public boolean isDiagnostic() {
        return diagnostic;
    }

    public void setDiagnostic(boolean diagnostic) {
        this.diagnostic = diagnostic;
    }

    public boolean isAM() {
        return AM;
    }

    public void setAM(boolean AM) {
        this.AM = AM;
    }

    public boolean isPM() {
        return PM;
    }

    public void setPM(boolean PM) {
        this.PM = PM;
    }

    public boolean isAFib() {
        return AFib;
    }

    public void setAFib(boolean AFib) {
        this.AFib = AFib;
    }

    public int getYear() {
        return year;
    }

    /**
     * Expects the full year, as parserData stores it with 2000 and offsetYear already added.
     */
    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getSys1() {
        return sys1;
    }

    public void setSys1(int sys1) {
        this.sys1 = sys1;
    }

    public int getDia1() {
        return dia1;
    }

    public void setDia1(int dia1) {
        this.dia1 = dia1;
    }

    public int getHr1() {
        return hr1;
    }

    public void setHr1(int hr1) {
        this.hr1 = hr1;
    }

    public int getSys2() {
        return sys2;
    }

    public void setSys2(int sys2) {
        this.sys2 = sys2;
    }

    public int getDia2() {
        return dia2;
    }

    public void setDia2(int dia2) {
        this.dia2 = dia2;
    }

    public int getHr2() {
        return hr2;
    }

    public void setHr2(int hr2) {
        this.hr2 = hr2;
    }

    public int getSys3() {
        return sys3;
    }

    public void setSys3(int sys3) {
        this.sys3 = sys3;
    }

    public int getDia3() {
        return dia3;
    }

    public void setDia3(int dia3) {
        this.dia3 = dia3;
    }

    public int getHr3() {
        return hr3;
    }

    public void setHr3(int hr3) {
        this.hr3 = hr3;
    }

    public int getuTimes() {
        return uTimes;
    }

    public void setuTimes(int uTimes) {
        this.uTimes = uTimes;
    }

    public boolean isAf3() {
        return af3;
    }

    public void setAf3(boolean af3) {
        this.af3 = af3;
    }

    public boolean isAf2() {
        return af2;
    }

    public void setAf2(boolean af2) {
        this.af2 = af2;
    }

    public boolean isAf1() {
        return af1;
    }

    public void setAf1(boolean af1) {
        this.af1 = af1;
    }

    /**
     * The string ends with a newline, so concatenating several records puts each on its own line.
     */
    @Override
    public String toString() {
        return "EachMData{" +
                "SYSTOLEavg=" + SYSTOLEavg +
                ", DIATOLEavg=" + DIATOLEavg +
                ", HRavg=" + HRavg +
                ", arr=" + arr +
                ", usual=" + usual +
                ", diagnostic=" + diagnostic +
                ", AM=" + AM +
                ", PM=" + PM +
                ", AFib=" + AFib +
                ", year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", hour=" + hour +
                ", minute=" + minute +
                ", sys1=" + sys1 +
                ", dia1=" + dia1 +
                ", hr1=" + hr1 +
                ", sys2=" + sys2 +
                ", dia2=" + dia2 +
                ", hr2=" + hr2 +
                ", sys3=" + sys3 +
                ", dia3=" + dia3 +
                ", hr3=" + hr3 +
                ", uTimes=" + uTimes +
                ", af3=" + af3 +
                ", af2=" + af2 +
                ", af1=" + af1 +
                "}\n";
    }
}
