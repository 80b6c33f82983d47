package androidx.cardview;

public final class R {
  private R() {}

  public static final class attr {
    public static final int cardBackgroundColor = 0x7f03007b;

    /** <p>Must be a dimension value, which is a floating point number appended with a
units abbreviation such as "<code>14.5sp</code>".
The available units are: px (pixels), dp (density-independent
pixel), sp (scaled pixels based on preferred font size), in
(inches), and mm (millimeters).
Example values: <code>12sp</code>, <code>5in</code>.   */
    public static final int cardCornerRadius = 0x7f03007c;

    /** <p>Must be a dimension value, which is a floating point number appended with a
units abbreviation such as "<code>14.5sp</code>".
The available units are: px (pixels), dp (density-independent
pixel), sp (scaled pixels based on preferred font size), in
(inches), and mm (millimeters).
Example values: <code>12sp</code>, <code>5in</code>.   */
    public static final int cardElevation = 0x7f03007d;

    /** <p>Must be a dimension value, which is a floating point number appended with a
units abbreviation such as "<code>14.5sp</code>".
The available units are: px (pixels), dp (density-independent
pixel), sp (scaled pixels based on preferred font size), in
(inches), and mm (millimeters).
Example values: <code>12sp</code>, <code>5in</code>.   */
    public static final int cardMaxElevation = 0x7f03007f;

    /** <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".   */
    public static final int cardPreventCornerOverlap = 0x7f030080;

    /** <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".   */
    public static final int cardUseCompatPadding = 0x7f030081;

    /** <p>Must be a reference to another resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".   */
    public static final int cardViewStyle = 0x7f030082;

    /** <p>Must be a dimension value, which is a floating point number appended with a
units abbreviation such as "<code>14.5sp</code>".
The available units are: px (pixels), dp (density-independent
pixel), sp (scaled pixels based on preferred font size), in
(inches), and mm (millimeters).
Example values: <code>12sp</code>, <code>5in</code>.   */
    public static final int contentPadding = 0x7f0300f6;

    /** <p>Must be a dimension value, which is a floating point number appended with a
units abbreviation such as "<code>14.5sp</code>".
The available units are: px (pixels), dp (density-independent
pixel), sp (scaled pixels based on preferred font size), in
(inches), and mm (millimeters).
Example values: <code>12sp</code>, <code>5in</code>.   */
    public static final int contentPaddingBottom = 0x7f0300f7;

    /** <p>Must be a dimension value, which is a floating point number appended with a
units abbreviation such as "<code>14.5sp</code>".
The available units are: px (pixels), dp (density-independent
pixel), sp (scaled pixels based on preferred font size), in
(inches), and mm (millimeters).
Example values: <code>12sp</code>, <code>5in</code>.   */
    public static final int contentPaddingLeft = 0x7f0300f9;

    /** <p>Must be a dimension value, which is a floating point number appended with a
units abbreviation such as "<code>14.5sp</code>".
The available units are: px (pixels), dp (density-independent
pixel), sp (scaled pixels based on preferred font size), in
(inches), and mm (millimeters).
Example values: <code>12sp</code>, <code>5in</code>.   */
    public static final int contentPaddingRight = 0x7f0300fa;

    /** <p>Must be a dimension value, which is a floating point number appended with a
units abbreviation such as "<code>14.5sp</code>".
The available units are: px (pixels), dp (density-independent
pixel), sp (scaled pixels based on preferred font size), in
(inches), and mm (millimeters).
Example values: <code>12sp</code>, <code>5in</code>.   */
    public static final int contentPaddingTop = 0x7f0300fc;

    private attr() {}
  }

  public static final class color {
    public static final int cardview_dark_background = 0x7f050029;

    public static final int cardview_light_background = 0x7f05002a;

    public static final int cardview_shadow_end_color = 0x7f05002b;

    public static final int cardview_shadow_start_color = 0x7f05002c;

    private color() {}
  }

  public static final class dimen {
    public static final int cardview_compat_inset_shadow = 0x7f060050;

    public static final int cardview_default_elevation = 0x7f060051;

    public static final int cardview_default_radius = 0x7f060052;

    private dimen() {}
  }

  public static final class style {
    public static final int Base_CardView = 0x7f0f000e;

    public static final int CardView = 0x7f0f010e;

    public static final int CardView_Dark = 0x7f0f010f;

    public static final int CardView_Light = 0x7f0f0110;

    private style() {}
  }

  public static final class styleable {
    /** Attributes that can be used with a CardView.
       <p>Includes the following attributes:</p>
       <table>
       <colgroup align="left" />
       <colgroup align="left" />
       <tr><th>Attribute</th><th>Description</th></tr>
       <tr><td><code>{@link #CardView_android_minWidth android:minWidth}</code></td><td></td></tr>
       <tr><td><code>{@link #CardView_android_minHeight android:minHeight}</code></td><td></td></tr>
       <tr><td><code>{@link #CardView_cardBackgroundColor com.peldavo:cardBackgroundColor}</code></td><td></td></tr>
       <tr><td><code>{@link #CardView_cardCornerRadius com.peldavo:cardCornerRadius}</code></td><td></td></tr>
       <tr><td><code>{@link #CardView_cardElevation com.peldavo:cardElevation}</code></td><td></td></tr>
       <tr><td><code>{@link #CardView_cardMaxElevation com.peldavo:cardMaxElevation}</code></td><td></td></tr>
       <tr><td><code>{@link #CardView_cardPreventCornerOverlap com.peldavo:cardPreventCornerOverlap}</code></td><td></td></tr>
       <tr><td><code>{@link #CardView_cardUseCompatPadding com.peldavo:cardUseCompatPadding}</code></td><td></td></tr>
       <tr><td><code>{@link #CardView_contentPadding com.peldavo:contentPadding}</code></td><td></td></tr>
       <tr><td><code>{@link #CardView_contentPaddingBottom com.peldavo:contentPaddingBottom}</code></td><td></td></tr>
       <tr><td><code>{@link #CardView_contentPaddingLeft com.peldavo:contentPaddingLeft}</code></td><td></td></tr>
       <tr><td><code>{@link #CardView_contentPaddingRight com.peldavo:contentPaddingRight}</code></td><td></td></tr>
       <tr><td><code>{@link #CardView_contentPaddingTop com.peldavo:contentPaddingTop}</code></td><td></td></tr>
       </table>
       @see #CardView_android_minHeight
       @see #CardView_android_minWidth
       @see #CardView_cardBackgroundColor
       @see #CardView_cardCornerRadius
       @see #CardView_cardElevation
       @see #CardView_cardMaxElevation
       @see #CardView_cardPreventCornerOverlap
       @see #CardView_cardUseCompatPadding
       @see #CardView_contentPadding
       @see #CardView_contentPaddingBottom
       @see #CardView_contentPaddingLeft
       @see #CardView_contentPaddingRight
       @see #CardView_contentPaddingTop
       */
    public static final int[] CardView = {
      0x0101013f, 0x01010140, 0x7f03007b, 0x7f03007c,
      0x7f03007d, 0x7f03007f, 0x7f030080, 0x7f030081,
      0x7f0300f6, 0x7f0300f7, 0x7f0300f9, 0x7f0300fa,
      0x7f0300fc
    };

    /** <p>This symbol is the offset where the {@link android.R.attr#minHeight}
      attribute's value can be found in the {@link #CardView} array.


      <p>Must be a dimension value, which is a floating point number appended with a
units abbreviation such as "<code>14.5sp</code>".
The available units are: px (pixels), dp (density-independent
pixel), sp (scaled pixels based on preferred font size), in
(inches), and mm (millimeters).
Example values: <code>12sp</code>, <code>5in</code>.
          @attr name android:minHeight
        */
    public static final int CardView_android_minHeight = 1;

    /** <p>This symbol is the offset where the {@link android.R.attr#minWidth}
      attribute's value can be found in the {@link #CardView} array.


      <p>Must be a dimension value, which is a floating point number appended with a
units abbreviation such as "<code>14.5sp</code>".
The available units are: px (pixels), dp (density-independent
pixel), sp (scaled pixels based on preferred font size), in
(inches), and mm (millimeters).
Example values: <code>12sp</code>, <code>5in</code>.
          @attr name android:minWidth
        */
    public static final int CardView_android_minWidth = 0;

    /** <p>This symbol is the offset where the {@link androidx.cardview.R.attr#cardBackgroundColor}
      attribute's value can be found in the {@link #CardView} array.


      <p>Must be a color value, in form of "<code>#<i>rgb</i></code>", "<code>#<i>argb</i></code>",
"<code>#<i>rrggbb</i></code>", or "<code>#<i>aarrggbb</i></code>".
          @attr name com.peldavo:cardBackgroundColor
        */
    public static final int CardView_cardBackgroundColor = 2;

    /** <p>This symbol is the offset where the {@link androidx.cardview.R.attr#cardCornerRadius}
      attribute's value can be found in the {@link #CardView} array.


      <p>Must be a dimension value, which is a floating point number appended with a
units abbreviation such as "<code>14.5sp</code>".
The available units are: px (pixels), dp (density-independent
pixel), sp (scaled pixels based on preferred font size), in
(inches), and mm (millimeters).
Example values: <code>12sp</code>, <code>5in</code>.
          @attr name com.peldavo:cardCornerRadius
        */
    public static final int CardView_cardCornerRadius = 3;

    /** <p>This symbol is the offset where the {@link androidx.cardview.R.attr#cardElevation}
      attribute's value can be found in the {@link #CardView} array.


      <p>Must be a dimension value, which is a floating point number appended with a
units abbreviation such as "<code>14.5sp</code>".
The available units are: px (pixels), dp (density-independent
pixel), sp (scaled pixels based on preferred font size), in
(inches), and mm (millimeters).
Example values: <code>12sp</code>, <code>5in</code>.
          @attr name com.peldavo:cardElevation
        */
    public static final int CardView_cardElevation = 4;

    /** <p>This symbol is the offset where the {@link androidx.cardview.R.attr#cardMaxElevation}
      attribute's value can be found in the {@link #CardView} array.


      <p>Must be a dimension value, which is a floating point number appended with a
units abbreviation such as "<code>14.5sp</code>".
The available units are: px (pixels), dp (density-independent
pixel), sp (scaled pixels based on preferred font size), in
(inches), and mm (millimeters).
Example values: <code>12sp</code>, <code>5in</code>.
          @attr name com.peldavo:cardMaxElevation
        */
    public static final int CardView_cardMaxElevation = 5;

    /** <p>This symbol is the offset where the {@link androidx.cardview.R.attr#cardPreventCornerOverlap}
      attribute's value can be found in the {@link #CardView} array.


      <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
          @attr name com.peldavo:cardPreventCornerOverlap
        */
    public static final int CardView_cardPreventCornerOverlap = 6;

    /** <p>This symbol is the offset where the {@link androidx.cardview.R.attr#cardUseCompatPadding}
      attribute's value can be found in the {@link #CardView} array.


      <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
          @attr name com.peldavo:cardUseCompatPadding
        */
    public static final int CardView_cardUseCompatPadding = 7;

    /** <p>This symbol is the offset where the {@link androidx.cardview.R.attr#contentPadding}
      attribute's value can be found in the {@link #CardView} array.


      <p>Must be a dimension value, which is a floating point number appended with a
units abbreviation such as "<code>14.5sp</code>".
The available units are: px (pixels), dp (density-independent
pixel), sp (scaled pixels based on preferred font size), in
(inches), and mm (millimeters).
Example values: <code>12sp</code>, <code>5in</code>.
          @attr name com.peldavo:contentPadding
        */
    public static final int CardView_contentPadding = 8;

    /** <p>This symbol is the offset where the {@link androidx.cardview.R.attr#contentPaddingBottom}
      attribute's value can be found in the {@link #CardView} array.


      <p>Must be a dimension value, which is a floating point number appended with a
units abbreviation such as "<code>14.5sp</code>".
The available units are: px (pixels), dp (density-independent
pixel), sp (scaled pixels based on preferred font size), in
(inches), and mm (millimeters).
Example values: <code>12sp</code>, <code>5in</code>.
          @attr name com.peldavo:contentPaddingBottom
        */
    public static final int CardView_contentPaddingBottom = 9;

    /** <p>This symbol is the offset where the {@link androidx.cardview.R.attr#contentPaddingLeft}
      attribute's value can be found in the {@link #CardView} array.


      <p>Must be a dimension value, which is a floating point number appended with a
units abbreviation such as "<code>14.5sp</code>".
The available units are: px (pixels), dp (density-independent
pixel), sp (scaled pixels based on preferred font size), in
(inches), and mm (millimeters).
Example values: <code>12sp</code>, <code>5in</code>.
          @attr name com.peldavo:contentPaddingLeft
        */
    public static final int CardView_contentPaddingLeft = 10;

    /** <p>This symbol is the offset where the {@link androidx.cardview.R.attr#contentPaddingRight}
      attribute's value can be found in the {@link #CardView} array.


      <p>Must be a dimension value, which is a floating point number appended with a
units abbreviation such as "<code>14.5sp</code>".
The available units are: px (pixels), dp (density-independent
pixel), sp (scaled pixels based on preferred font size), in
(inches), and mm (millimeters).
Example values: <code>12sp</code>, <code>5in</code>.
          @attr name com.peldavo:contentPaddingRight
        */
    public static final int CardView_contentPaddingRight = 11;

    /** <p>This symbol is the offset where the {@link androidx.cardview.R.attr#contentPaddingTop}
      attribute's value can be found in the {@link #CardView} array.


      <p>Must be a dimension value, which is a floating point number appended with a
units abbreviation such as "<code>14.5sp</code>".
The available units are: px (pixels), dp (density-independent
pixel), sp (scaled pixels based on preferred font size), in
(inches), and mm (millimeters).
Example values: <code>12sp</code>, <code>5in</code>.
          @attr name com.peldavo:contentPaddingTop
        */
    public static final int CardView_contentPaddingTop = 12;

    private styleable() {}
  }
}
