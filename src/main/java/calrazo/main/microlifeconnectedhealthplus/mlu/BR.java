package calrazo.main.microlifeconnectedhealthplus.mlu;

/**
 * Binding ids, as registered in DataBinderMapperImpl's InnerBrLookup: "_all" at 0, the
 * variables in alphabetical order after it.
 */
public class BR {
  public static final int _all = 0;

  public static final int alarm = 1;

  public static final int bpm = 2;

  public static final int bt = 3;

  public static final int db = 4;

  public static final int device = 5;

  public static final int isSelected = 6;

  public static final int mail = 7;

  public static final int response = 8;

  public static final int spo2 = 9;

  public static final int string = 10;

  public static final int viewModel = 11;

  public static final int weight = 12;
}
