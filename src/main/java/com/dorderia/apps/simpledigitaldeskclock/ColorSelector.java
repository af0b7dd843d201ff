/*
 * Lets the user pick a color for one named color set and stores it in the default shared
 * preferences. onCreate binds every view, sizes the layout from the display's physical width and
 * attaches handlers to the sliders, swatches, slots and buttons. onResume then loads the starting
 * color from the intent and the six slot colors from preferences, so it relies on the view lookups
 * onCreate has already done. The slider listeners, the +/- buttons and the swatch and slot
 * listeners all receive or share the public selection fields (selectedRed, selectedGreen,
 * selectedBlue, selectedColor), and newColorImage shows the result. OK writes a changed color
 * under the set's prefix, puts it at the front of the recent-color slots unless it is already
 * known, and finishes the activity.
 */
package com.dorderia.apps.simpledigitaldeskclock;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import colorselector.listeners.ApplyAquaColorListener;
import colorselector.listeners.ApplyStoredColorListener;
import colorselector.listeners.BlackSwatchListener;
import colorselector.listeners.BlueDecrementListener;
import colorselector.listeners.BlueIncrementListener;
import colorselector.listeners.BlueSwatchListener;
import colorselector.listeners.CloseButtonListener;
import colorselector.listeners.FuchsiaSwatchListener;
import colorselector.listeners.GoldSwatchListener;
import colorselector.listeners.GraySwatchListener;
import colorselector.listeners.GreenDecreaseListener;
import colorselector.listeners.GreenIncreaseListener;
import colorselector.listeners.GreenSwatchListener;
import colorselector.listeners.LimeSwatchListener;
import colorselector.listeners.MaroonSwatchListener;
import colorselector.listeners.NavySwatchListener;
import colorselector.listeners.OliveSwatchListener;
import colorselector.listeners.OrangeSwatchListener;
import colorselector.listeners.PurpleSwatchListener;
import colorselector.listeners.RedDecrementListener;
import colorselector.listeners.RedIncreaseListener;
import colorselector.listeners.RedSwatchListener;
import colorselector.listeners.SilverSwatchListener;
import colorselector.listeners.Slot1ColorListener;
import colorselector.listeners.Slot2ColorListener;
import colorselector.listeners.Slot4ColorListener;
import colorselector.listeners.Slot5ColorListener;
import colorselector.listeners.Slot6ColorListener;
import colorselector.listeners.TealSwatchListener;
import colorselector.listeners.WhiteSwatchListener;
import colorselector.listeners.YellowSwatchListener;

import java.util.Objects;

/**
 * Screen for picking one color of a named color set using RGB sliders, +/- buttons, fixed swatches
 * and six recently used slots. The intent's "COLOR" extra is the starting value, and the chosen
 * color is saved under the "SET" key, its components under that prefix.
 */
public class ColorSelector extends Activity {

    /**
     * Shows the color being built; each slider listener repaints it after recomputing
     * selectedColor, while oldColorImage keeps the color the screen was opened with.
     */
    public ImageView newColorImage;
    public Button okButton;
    public Button cancelButton;
    public Button redDecreaseButton;
    public Button redIncreaseButton;
    public Button greenDecreaseButton;
    public Button greenIncreaseButton;
    public Button blueDecreaseButton;
    public Button blueIncreaseButton;
    public ImageView whiteSwatch;
    public ImageView silverSwatch;
    public ImageView graySwatch;
    public ImageView blackSwatch;
    public ImageView redSwatch;
    public ImageView maroonSwatch;
    public ImageView purpleSwatch;
    public ImageView fuchsiaSwatch;
    public ImageView greenSwatch;
    public ImageView limeSwatch;
    public ImageView oliveSwatch;
    public ImageView yellowSwatch;
    public ImageView navySwatch;
    public ImageView blueSwatch;
    public ImageView tealSwatch;
    public ImageView aquaSwatch;
    public ImageView goldSwatch;
    public ImageView orangeSwatch;
    public ImageView oldColorImage;
    public ImageView slot1Image;
    public ImageView slot2Image;
    public ImageView slot3Image;
    public ImageView slot4Image;
    public ImageView slot5Image;
    public ImageView slot6Image;
    public TextView redCounter;
    public TextView greenCounter;
    public TextView blueCounter;
    public SeekBar redSeekBar;
    public SeekBar greenSeekBar;
    public SeekBar blueSeekBar;
    /**
     * Current components, one per slider. A slider listener updates only its own field and
     * combines it with the other two fields, so all three must already be valid before any slider
     * fires.
     */
    public int selectedRed;
    public int selectedGreen;
    public int selectedBlue;
    /**
     * Color from the COLOR extra. The OK handler compares selectedColor with it to decide whether
     * anything is written at all.
     */
    public int incomingColor;
    /**
     * Set to the same value as incomingColor in onResume and used there to split the starting
     * color into its components.
     */
    public int initialColor;
    public int selectedColor;
    /**
     * Mirrors of the "color1" to "color6" preferences as read in onResume. The OK handler uses
     * them both for the duplicate check and as the values it shifts down one slot.
     */
    public int savedColor6;
    public int savedColor5;
    public int savedColor4;
    public int savedColor3;
    public int savedColor2;
    public int savedColor1;
    public String prefixName; //Prefix of the preference keys of the color set being edited
    /**
     * Default shared preferences, assigned in onResume and used by the OK handler for reading and
     * writing.
     */
    public SharedPreferences preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Objects.requireNonNull throws NullPointerException if getActionBar() returns null, ending
        // onCreate before the layout is set.
        Objects.requireNonNull(getActionBar()).hide();
        // The layout must be inflated before the findViewById calls below, which would otherwise
        // return null.
        setContentView(R.layout.activity_color_selector);
        redSeekBar = findViewById(R.id.sbRed);
        greenSeekBar = findViewById(R.id.sbGreen);
        blueSeekBar = findViewById(R.id.sbBlue);
        newColorImage = findViewById(R.id.ivColorNew);
        oldColorImage = findViewById(R.id.ivColorOld);
        slot1Image = findViewById(R.id.ivColor1);
        slot2Image = findViewById(R.id.ivColor2);
        slot3Image = findViewById(R.id.ivColor3);
        slot4Image = findViewById(R.id.ivColor4);
        slot5Image = findViewById(R.id.ivColor5);
        slot6Image = findViewById(R.id.ivColor6);
        whiteSwatch = findViewById(R.id.white);
        silverSwatch = findViewById(R.id.silver);
        graySwatch = findViewById(R.id.gray);
        blackSwatch = findViewById(R.id.black);
        redSwatch = findViewById(R.id.red);
        maroonSwatch = findViewById(R.id.maroon);
        goldSwatch = findViewById(R.id.gold);
        orangeSwatch = findViewById(R.id.orange);
        blueSwatch = findViewById(R.id.blue);
        navySwatch = findViewById(R.id.navy);
        tealSwatch = findViewById(R.id.teal);
        aquaSwatch = findViewById(R.id.aqua);
        purpleSwatch = findViewById(R.id.purple);
        fuchsiaSwatch = findViewById(R.id.fuchsia);
        greenSwatch = findViewById(R.id.green);
        limeSwatch = findViewById(R.id.lime);
        oliveSwatch = findViewById(R.id.olive);
        yellowSwatch = findViewById(R.id.yellow);
        redDecreaseButton = findViewById(R.id.bRedNegative);
        redIncreaseButton = findViewById(R.id.bRedPositive);
        greenDecreaseButton = findViewById(R.id.bGreenNegative);
        greenIncreaseButton = findViewById(R.id.bGreenPositive);
        blueDecreaseButton = findViewById(R.id.bBlueNegative);
        blueIncreaseButton = findViewById(R.id.bBluePositive);
        redCounter = findViewById(R.id.tvCounterRed);
        greenCounter = findViewById(R.id.tvCounterGreen);
        blueCounter = findViewById(R.id.tvCounterBlue);
        okButton = findViewById(R.id.bOk);
        cancelButton = findViewById(R.id.bCancel);
        //Setting UI size
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        // widthPixels / xdpi is the display width in inches and times 2.54 in centimeters, so
        // widthMultiplier is pixels per centimeter and s1Height is pixels per millimeter.
        int widthPixels = metrics.widthPixels;
        double widthMultiplier = ((double) widthPixels) / ((widthPixels / metrics.xdpi) * 2.54);
        double s1Height = 0.1 * widthMultiplier;
        // widthMaxDI is the display width in whole millimeters. Example: 1600 px at 400 xdpi gives
        // 4 in = 10.16 cm, 157.48 px/cm, 15.748 px/mm, and 1600 / 15.748 = 101.6, truncated to
        // 101.
        int widthMaxDI = (int) (((double) widthPixels) / s1Height);
        // Wider displays are narrowed by 0.002 * w * w millimeters: for 101, 0.002 * 10201 = 20.4,
        // truncated to 20, leaving 81 mm, so the main layout becomes 81 * 15.748 = 1275 px wide.
        if (widthMaxDI > 80) {
            widthMaxDI -= (int) (0.002 * widthMaxDI * widthMaxDI);
            LinearLayout mainLL = findViewById(R.id.llMain);
            mainLL.getLayoutParams().width = (int) (widthMaxDI * s1Height);
            mainLL.requestLayout();
        }
        // The cast applies to the product before the integer division, so 1275.588 becomes 1275
        // and 1275 / 6 = 212. At 80 mm or less the main layout keeps its width from the layout
        // file, but maxLength still comes from roughly the full display width.
        int maxLength = (int) (widthMaxDI * s1Height) / 6;
        LinearLayout nowOldColorLL = findViewById(R.id.llNowOldColor);
        // The new/old preview row is two units high; each of the four swatch rows below gets one
        // unit, so their cells can be about as tall as one sixth of the width.
        nowOldColorLL.getLayoutParams().height = (2 * maxLength);
        nowOldColorLL.requestLayout();
        LinearLayout colorLine1LL = findViewById(R.id.llColorLine1);
        colorLine1LL.getLayoutParams().height =  maxLength;
        colorLine1LL.requestLayout();
        LinearLayout colorLine2LL = findViewById(R.id.llColorLine2);
        colorLine2LL.getLayoutParams().height =  maxLength;
        colorLine2LL.requestLayout();
        LinearLayout colorLine3LL = findViewById(R.id.llColorLine3);
        colorLine3LL.getLayoutParams().height =  maxLength;
        colorLine3LL.requestLayout();
        LinearLayout colorLine4LL = findViewById(R.id.llColorLine4);
        colorLine4LL.getLayoutParams().height =  maxLength;
        colorLine4LL.requestLayout();

        // Each listener reads its bar with getProgress rather than the i argument and builds an
        // opaque color with Color.rgb. These callbacks also run when onResume calls setProgress,
        // not only on touch.
        redSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                selectedRed = redSeekBar.getProgress();
                redCounter.setText(String.valueOf(selectedRed));
                selectedColor = Color.rgb(selectedRed, selectedGreen, selectedBlue);
                newColorImage.setBackgroundColor(selectedColor);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        greenSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                selectedGreen = greenSeekBar.getProgress();
                greenCounter.setText(String.valueOf(selectedGreen));
                selectedColor = Color.rgb(selectedRed, selectedGreen, selectedBlue);
                newColorImage.setBackgroundColor(selectedColor);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        blueSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                selectedBlue = blueSeekBar.getProgress();
                blueCounter.setText(String.valueOf(selectedBlue));
                selectedColor = Color.rgb(selectedRed, selectedGreen, selectedBlue);
                newColorImage.setBackgroundColor(selectedColor);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        //Assign onClickListeners to image and buttons
        whiteSwatch.setOnClickListener(new WhiteSwatchListener(this));
        silverSwatch.setOnClickListener(new SilverSwatchListener(this));
        graySwatch.setOnClickListener(new GraySwatchListener(this));
        blackSwatch.setOnClickListener(new BlackSwatchListener(this));
        redSwatch.setOnClickListener(new RedSwatchListener(this));
        maroonSwatch.setOnClickListener(new MaroonSwatchListener(this));
        purpleSwatch.setOnClickListener(new PurpleSwatchListener(this));
        fuchsiaSwatch.setOnClickListener(new FuchsiaSwatchListener(this));
        greenSwatch.setOnClickListener(new GreenSwatchListener(this));
        limeSwatch.setOnClickListener(new LimeSwatchListener(this));
        oliveSwatch.setOnClickListener(new OliveSwatchListener(this));
        yellowSwatch.setOnClickListener(new YellowSwatchListener(this));
        goldSwatch.setOnClickListener(new GoldSwatchListener(this));
        orangeSwatch.setOnClickListener(new OrangeSwatchListener(this));
        blueSwatch.setOnClickListener(new BlueSwatchListener(this));
        navySwatch.setOnClickListener(new NavySwatchListener(this));
        tealSwatch.setOnClickListener(new TealSwatchListener(this));
        aquaSwatch.setOnClickListener(new ApplyAquaColorListener(this));
        slot1Image.setOnClickListener(new Slot1ColorListener(this));
        slot2Image.setOnClickListener(new Slot2ColorListener(this));
        slot3Image.setOnClickListener(new ApplyStoredColorListener(this));
        slot4Image.setOnClickListener(new Slot4ColorListener(this));
        slot5Image.setOnClickListener(new Slot5ColorListener(this));
        slot6Image.setOnClickListener(new Slot6ColorListener(this));
        // OK handler: when the color changed, it writes the set's keys and possibly the slot keys
        // in one editor, then finishes the activity whether or not anything was saved.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Save the value of the color only if it has changed
                if (incomingColor != selectedColor) {
                    //Save the components under the prefix of this color set
                    SharedPreferences.Editor editor = preferences.edit();
                    // Keys are the SET name with a suffix: if SET were "time", the keys would be
                    // "timeRed", "timeGreen", "timeBlue" and "time" itself.
                    editor.putInt(prefixName + "Red", Color.red(selectedColor)); //0 - 255
                    editor.putInt(prefixName + "Green", Color.green(selectedColor)); //0 - 255
                    editor.putInt(prefixName + "Blue", Color.blue(selectedColor)); //0 - 255
                    editor.putInt(prefixName, selectedColor); //The packed colour, read by the clock screens
                    //Save this to color slots
                    //The same color can be stored in the slots at most once.
                    boolean isSpareSlotFound = false;
                    //Check that the color is not stored in any slot yet
                    if (savedColor1 != selectedColor & savedColor2 != selectedColor & savedColor3 != selectedColor & savedColor4 != selectedColor & savedColor5 != selectedColor & savedColor6 != selectedColor) {
                        isSpareSlotFound = true;
                    }
                    //Check and do the same for Pre-defined colors against the selected color
                    isSpareSlotFound = getColor(R.color.black) != selectedColor & isSpareSlotFound;
                    isSpareSlotFound = getColor(R.color.silver) != selectedColor & isSpareSlotFound;
                    isSpareSlotFound = getColor(R.color.gray) != selectedColor & isSpareSlotFound;
                    isSpareSlotFound = getColor(R.color.white) != selectedColor & isSpareSlotFound;
                    isSpareSlotFound = getColor(R.color.red) != selectedColor & isSpareSlotFound;
                    isSpareSlotFound = getColor(R.color.maroon) != selectedColor & isSpareSlotFound;
                    isSpareSlotFound = getColor(R.color.purple) != selectedColor & isSpareSlotFound;
                    isSpareSlotFound = getColor(R.color.fuchsia) != selectedColor & isSpareSlotFound;
                    isSpareSlotFound = getColor(R.color.green) != selectedColor & isSpareSlotFound;
                    isSpareSlotFound = getColor(R.color.lime) != selectedColor & isSpareSlotFound;
                    isSpareSlotFound = getColor(R.color.olive) != selectedColor & isSpareSlotFound;
                    isSpareSlotFound = getColor(R.color.yellow) != selectedColor & isSpareSlotFound;
                    isSpareSlotFound = getColor(R.color.gold) != selectedColor & isSpareSlotFound;
                    isSpareSlotFound = getColor(R.color.orange) != selectedColor & isSpareSlotFound;
                    isSpareSlotFound = getColor(R.color.blue) != selectedColor & isSpareSlotFound;
                    isSpareSlotFound = getColor(R.color.navy) != selectedColor & isSpareSlotFound;
                    isSpareSlotFound = getColor(R.color.teal) != selectedColor & isSpareSlotFound;
                    isSpareSlotFound = getColor(R.color.aqua) != selectedColor & isSpareSlotFound;
                    //Put the new color first and shift the stored ones by one slot
                    if (isSpareSlotFound) {
                        // Slots A, B, C, D, E, F with new color X become X, A, B, C, D, E; F is
                        // not written back and drops out of the list.
                        editor.putInt("color1", selectedColor);
                        editor.putInt("color2", savedColor1);
                        editor.putInt("color3", savedColor2);
                        editor.putInt("color4", savedColor3);
                        editor.putInt("color5", savedColor4);
                        editor.putInt("color6", savedColor5);
                    }
                    // One apply stores the set's keys and the slot keys together; preferences read
                    // afterwards see the new values at once, while the disk write happens in the
                    // background.
                    editor.apply();
                }
                //Release selector activity
                finish();
            }
        });
        // Cancel and the six +/- buttons use listener classes constructed with this activity, like
        // the swatches.
        cancelButton.setOnClickListener(new CloseButtonListener(this));
        // Each +/- listener pairs with one component: red, green, then blue.
        redDecreaseButton.setOnClickListener(new RedDecrementListener(this));
        greenDecreaseButton.setOnClickListener(new GreenDecreaseListener(this));
        blueDecreaseButton.setOnClickListener(new BlueDecrementListener(this));
        redIncreaseButton.setOnClickListener(new RedIncreaseListener(this));
        greenIncreaseButton.setOnClickListener(new GreenIncreaseListener(this));
        blueIncreaseButton.setOnClickListener(new BlueIncrementListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        //Identify which color set is to be used in this instance by getting its name from the intent
        prefixName = this.getIntent().getStringExtra("SET");
        //Get the incoming color, white if none was passed
        incomingColor = this.getIntent().getIntExtra("COLOR",this.getColor(R.color.white));
        // Preferences are fetched here rather than in onCreate, so they are only available once
        // the first onResume has run.
        preferences = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        //Declare instance selected color as incoming color
        initialColor = incomingColor;
        // Starting with selectedColor equal to incomingColor means pressing OK without touching
        // anything saves nothing.
        selectedColor = incomingColor;
        //Apply selected color to image
        oldColorImage.setBackgroundColor(incomingColor);
        newColorImage.setBackgroundColor(selectedColor);
        //Calculate red, green, blue components
        selectedRed = Color.red(initialColor);
        selectedGreen = Color.green(initialColor);
        selectedBlue = Color.blue(initialColor);
        //Set seekbar progress positions
        redSeekBar.setProgress(selectedRed);
        greenSeekBar.setProgress(selectedGreen);
        blueSeekBar.setProgress(selectedBlue);
        //Set component value counters to new integer values
        redCounter.setText(String.valueOf(selectedRed));
        greenCounter.setText(String.valueOf(selectedGreen));
        blueCounter.setText(String.valueOf(selectedBlue));
        //Calculate slots colors if different from white
        int defaultColor = getColor(R.color.white);
        //Read the stored slot colors, white by default
        savedColor1 = preferences.getInt("color1", defaultColor);//Single Color 1
        // A slot that was never written reads as white, which is why white doubles as the empty
        // marker below; the OK handler never stores white in a slot, since white is one of the
        // predefined colors it checks.
        savedColor2 = preferences.getInt("color2", defaultColor);//Single Color 2
        savedColor3 = preferences.getInt("color3", defaultColor);//Single Color 3
        savedColor4 = preferences.getInt("color4", defaultColor);//Single Color 4
        savedColor5 = preferences.getInt("color5", defaultColor);//Single Color 5
        savedColor6 = preferences.getInt("color6", defaultColor);//Single Color 6
        //If the first and the last slot hold the same color, hide the 4th line.
        if (savedColor1 == savedColor6) {
            LinearLayout fourthLine = findViewById(R.id.llColorLine4);
            fourthLine.setVisibility(View.GONE);
        } else {
            //Check each color, browsing for default (white).
            if (savedColor1 == defaultColor) {
                slot1Image.setVisibility(View.INVISIBLE);
            } else {
                // Only non-empty slots get their color painted; an empty slot keeps whatever
                // background the layout gives it while hidden.
                slot1Image.setBackgroundColor(savedColor1);
            }
            if (savedColor2 == defaultColor) {
                slot2Image.setVisibility(View.INVISIBLE);
            } else {
                slot2Image.setBackgroundColor(savedColor2);
            }
            if (savedColor3 == defaultColor) {
                slot3Image.setVisibility(View.INVISIBLE);
            } else {
                slot3Image.setBackgroundColor(savedColor3);
            }
            if (savedColor4 == defaultColor) {
                slot4Image.setVisibility(View.INVISIBLE);
            } else {
                slot4Image.setBackgroundColor(savedColor4);
            }
            if (savedColor5 == defaultColor) {
                slot5Image.setVisibility(View.INVISIBLE);
            } else {
                slot5Image.setBackgroundColor(savedColor5);
            }
            // Slot 6 follows the same rule; its preference is only written when the OK handler
            // shifts slot 5 down into it.
            if (savedColor6 == defaultColor) {
                slot6Image.setVisibility(View.INVISIBLE);
            } else {
                slot6Image.setBackgroundColor(savedColor6);
            }
        }
    }
}
