/*
 * Builds a launcher home screen as a tree of views. A full-width root holds a centred,
 * screen-sized layer with a temperature gauge, arc dial, battery widget, rotated date arc, clock
 * and three tappable accent circles, plus a weather strip and a dock frame of up to five shortcut
 * icons. The constructor writes fixed icon-pack and icon-colour preferences into the store.
 * buildLayout then reads screen size, accent colour and typeface from the launcher singleton,
 * prepares the animations and builds the views in a fixed order, registering widgets with the
 * launcher's widget holder as it goes. config supplies the per-icon settings each dock shortcut is
 * created from.
 */
package app.home.layout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;

import com.lwsipl.stylishlauncher.Launcher;
import com.lwsipl.stylishlauncher.R;
import com.lwsipl.stylishlauncher.customkeyboard.CustomKeyboardView1;
import com.lwsipl.stylishlauncher.customkeyboard.CustomKeyboardView2;

import java.util.List;

import app.clock.ArcDateView;
import app.clock.ArcDialView;
import app.clock.BatteryWidget;
import app.clock.ClockWidget;
import app.clockwidget.ColorCircleView;
import app.clockwidget.LocationWeatherView;
import app.clockwidget.TemperatureCircleView;
import app.clockwidget.TemperatureGaugeView;

import launcherutil.ConfigHolder;
import app.config.IconConfig;
import settings.IconHelper;
import settings.PreferenceStore;

import app.icon.IconView;

import util.MathUtil;

/**
 * Keeps the root, animations and dock icons of the latest buildLayout call in public fields so
 * other code can reach them; each new call overwrites them with the new tree's objects.
 */
public final class DockLayoutBuilder {
    public ActivityResultLauncher activityResultLauncher;
    public RelativeLayout container;
    public int screenWidth;
    /**
     * One fortieth of the screen width, set by buildLayout; integer division gives 27 at 1080 px
     * wide and 0 below 40 px.
     */
    public int iconPadding;
    public int screenHeight;
    public String accentColor;
    public Typeface typeface;
    /**
     * Each shortcut field is assigned only when the dock list has an item at its index, so it can
     * still be null after buildLayout and readers must check it.
     */
    public IconView shortcutIcon0;
    public IconView shortcutIcon1;
    public IconView shortcutIcon2;
    public IconView shortcutIcon3;
    public IconView shortcutIcon4;
    public AlphaAnimation blinkAnimation;
    public TranslateAnimation slideIn;
    public TranslateAnimation slideOut;
    public ScaleAnimation close;
    public ScaleAnimation open;
    public ScaleAnimation open4;
    public ScaleAnimation pop;
    public ScaleAnimation dialPop;
    public RelativeLayout topContainer;
    public RelativeLayout bottomContainer;
    public RelativeLayout leftContainer;
    public RelativeLayout rightContainer;
    public RelativeLayout centerContainer;

    public final String appListType = "THEME_APP_LIST_TYPE_SIDE";
    public final int panelCols = 3;
    public final int panelRows = 1;
    public final int slotBase = 5;
    public final int slotSpacing = 2;
    public final String defaultColorHex = "01e4fd";
    public final String defaultFontPath = "fonts/Alata-Regular.ttf";
    public final String labelColor = "FFFFFF";
    public final int shortcutSize = 46;
    public final int defaultColor = -1;
    public final int fontSize = 15;
    public final int shortcutSizeWithMargin = 20;
    public final int clockFontSize = 100;
    public final int dashboardFontSize = 100;
    public final int dashboardSize = 55;
    public final int widgetSize = 55;
    public final int dashboardTextSize = 100;
    public final int strokeWidth = 2;
    public final String secondaryColorHex = "01e4fd";
    /**
     * Field initialisers run before the constructor body, so Launcher.instance must already be set
     * when this builder is created or construction throws NullPointerException.
     */
    public final String launcherTheme = Launcher.instance.getThemeName();
    public final int colorMode = 2;
    public final String[] colorOptions = new String[]{"00000000", "ffffff", "01e4fd"};
    public final String[][] gradientOptions = new String[][]{{"00000000", "ff0000"}};
    public final float dimAmount = 0.1f;
    public final Context context;
    public final PreferenceStore settingsStore;

    /**
     * Every construction overwrites these preferences with fixed values, so any other value stored
     * under these keys in the same store is replaced.
     */
    public DockLayoutBuilder(Launcher launcher, Launcher hostLauncher, PreferenceStore settingsStore) {
        ConfigHolder.getInstance();
        this.context = launcher;
        this.settingsStore = settingsStore;

        settingsStore.putString(R.string.pref_key__app_name, launcher.getString(R.string.app_name));
        settingsStore.putString(R.string.pref_key__iconpack_xml_name, "white_appfilter");
        settingsStore.putBoolean(R.string.pref_key__is_color_set_on_white_icon, true);
        settingsStore.putBoolean(R.string.pref_key__is_color_set_on_line_icon, true);
        settingsStore.putColor(R.string.pref_key__line_icon_color, "ffffff");
        settingsStore.putColor(R.string.pref_key__white_icon_color, "ffffff");
    }

    /**
     * Builds a fresh tree on every call and reassigns container, the animation fields and any
     * shortcut fields it fills. It needs the launcher singleton to already hold its screen size,
     * accent colour and typeface. The returned root is not attached to any parent by this method.
     */
    public final RelativeLayout buildLayout() {
        RelativeLayout relativeLayout = new RelativeLayout(context);
        container = relativeLayout;
        // Width is pinned to the launcher's screen width, while the height follows whatever parent
        // the root is later given.
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, ViewGroup.LayoutParams.MATCH_PARENT));

        CustomKeyboardView1.setColor(Launcher.instance.getAccentColor());
        CustomKeyboardView2.setColor(Launcher.instance.getAccentColor());
        Launcher launcher = Launcher.instance;
        screenWidth = launcher.screenWidth;
        screenHeight = launcher.screenHeight;
        iconPadding = screenWidth / 40;
        accentColor = launcher.getAccentColor();
        typeface = Launcher.instance.getTypeface();

        // Three quarters of the width, 810 at 1080 px; both the dial and the dock frame use this
        // size, so the shortcuts lie over the dial.
        int dialSize = screenWidth - screenWidth / 4;
        // Fades between 40% and full opacity each second, reversing every cycle with no end, so a
        // view running it keeps pulsing until the animation is cleared or replaced.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.40f, 1.0f);
        this.blinkAnimation = alphaAnimation;
        alphaAnimation.setDuration(1000);
        this.blinkAnimation.setRepeatMode(Animation.REVERSE);
        this.blinkAnimation.setRepeatCount(Animation.INFINITE);
        new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f, 0.0f, 0.0f).setDuration(300);
        new ScaleAnimation(1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 0.0f).setDuration(300);
        // Relative to itself, the view slides in from one full width to the right.
        // The next animation does the same from the left.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        this.slideIn = translateAnimation;
        translateAnimation.setDuration(200);
        // A repeat count of 0 plays each slide once over 200 ms.
        this.slideIn.setRepeatCount(0);
        TranslateAnimation translateAnimation2 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        this.slideOut = translateAnimation2;
        translateAnimation2.setDuration(200);
        this.slideOut.setRepeatCount(0);
        // The pivots are fractions of the parent's size, not the view's.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_PARENT, 0.25f, Animation.RELATIVE_TO_PARENT, 0.25f);
        this.close = scaleAnimation;
        scaleAnimation.setDuration(200);
        // open, open4, pop and dialPop all grow from zero to full size over 200 ms with start
        // offsets of 100, 200, 300 and 400 ms. If they start together they appear one after
        // another, each from its own pivot.
        ScaleAnimation scaleAnimation2 = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_PARENT, 0.55f, Animation.RELATIVE_TO_PARENT, 0.92f);
        this.open = scaleAnimation2;
        scaleAnimation2.setDuration(200);
        this.open.setStartOffset(100);
        ScaleAnimation scaleAnimation3 = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_PARENT, 0.7f, Animation.RELATIVE_TO_PARENT, 0.88f);
        this.open4 = scaleAnimation3;
        scaleAnimation3.setDuration(200);
        this.open4.setStartOffset(200);
        ScaleAnimation scaleAnimation4 = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_PARENT, 0.88f, Animation.RELATIVE_TO_PARENT, 0.72f);
        this.pop = scaleAnimation4;
        scaleAnimation4.setDuration(200);
        this.pop.setStartOffset(300);
        ScaleAnimation scaleAnimation5 = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_PARENT, 0.9f, Animation.RELATIVE_TO_PARENT, 0.5f);
        this.dialPop = scaleAnimation5;
        scaleAnimation5.setDuration(200);
        this.dialPop.setStartOffset(400);
        // Screen-sized layer centred in the root; every widget except the weather strip and the
        // dock frame goes into it, so their rules and offsets are measured against the full
        // screen.
        RelativeLayout layout = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
        layout.setLayoutParams(layoutParams);
        layout.setBackgroundColor(Color.TRANSPARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        container.addView(layout);

        // The view is constructed with a third of the screen height but laid out at one tenth of
        // it. With no rule added it sits at the root's top-left, and registering it with the
        // holder as a weather view keeps a reference there.
        LocationWeatherView weatherView = new LocationWeatherView((float) screenWidth, ((float) screenHeight) / 3.0f, context, typeface, settingsStore);
        weatherView.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenHeight / 10));
        weatherView.setBackgroundColor(Color.TRANSPARENT);
        container.addView(weatherView);
        Launcher.widgetHolder.addWeatherView(weatherView);

        // Circular temperature gauge
        int gaugeHeight = screenWidth / 2;
        TemperatureGaugeView gaugeView = new TemperatureGaugeView(context, screenWidth, gaugeHeight, accentColor, typeface, settingsStore);
        RelativeLayout.LayoutParams gaugeLayoutParams = new RelativeLayout.LayoutParams(screenWidth, gaugeHeight);
        gaugeView.setLayoutParams(gaugeLayoutParams);
        gaugeLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        int settingsCircleSize = screenWidth / 8;
        gaugeView.setY(settingsCircleSize);
        gaugeView.setBackgroundColor(Color.TRANSPARENT);
        Launcher.widgetHolder.addWeatherView(gaugeView);

        /**
         * SETTINGS ICON
         */

        int iconLeft = screenWidth - screenWidth / 5;
        int marginEnd = iconPadding / 4 + iconLeft;

        int yPos = gaugeHeight / 3 - iconPadding * 2;

        // Accent-coloured circle that hosts the settings image; it is registered as an accent view
        // in the holder, as are the dial and the other two circles.
        ColorCircleView imageContainer = new ColorCircleView(context, settingsCircleSize, settingsCircleSize, accentColor);
        imageContainer.setLayoutParams(new RelativeLayout.LayoutParams(settingsCircleSize, settingsCircleSize));
        imageContainer.setX(marginEnd);
        imageContainer.setY(yPos);
        imageContainer.setBackgroundColor(Color.TRANSPARENT);
        Launcher.widgetHolder.addAccentView(imageContainer);

        int paddingIcon = iconPadding;
        ImageView imageView = new ImageView(context);
        RelativeLayout.LayoutParams imageViewLayoutParam = new RelativeLayout.LayoutParams(settingsCircleSize, settingsCircleSize);
        imageViewLayoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView.setLayoutParams(imageViewLayoutParam);
        imageView.setBackgroundColor(Color.TRANSPARENT);

        // Padding of iconPadding on each side shrinks the drawable inside the 135 px circle to 81
        // px at 1080 px wide.
        imageView.setPadding(paddingIcon, paddingIcon, paddingIcon, paddingIcon);
        imageContainer.addView(imageView);

        imageView.setImageResource(R.drawable.settings);

        // The listener sits on the circle; the inner image sets none, and an ImageView is not
        // clickable by default, so taps on the image reach the circle.
        imageContainer.setOnClickListener(new ButtonClickListener(2));

        gaugeView.addView(imageContainer);

        int temperatureCircleY = MathUtil.multiplyDivideAdd(iconPadding, 5, 4, screenWidth / 3);
        // Same 135 px size as the settings circle and placed at x = iconLeft (864 at 1080), 6 px
        // left of the settings circle, so the two share a column inside the gauge.
        TemperatureCircleView temperatureLabel = new TemperatureCircleView((float) (screenWidth / 8), (float) (screenWidth / 8), context, typeface, settingsStore, accentColor);
        temperatureLabel.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth / 8, screenWidth / 8));
        temperatureLabel.setY((float) temperatureCircleY);
        temperatureLabel.setX((float) iconLeft);
        temperatureLabel.setBackgroundColor(Color.TRANSPARENT);
        Launcher.widgetHolder.addWeatherView(temperatureLabel);

        // Both children are added to the gauge before the gauge joins the layer; later-added
        // children draw on top of earlier ones.
        gaugeView.addView(temperatureLabel);

        layout.addView(gaugeView);

        ArcDialView dialView = new ArcDialView(context);
        // The dial's fields are filled directly here, before the view is added. At dialSize 810
        // the stroke is 23, the half stroke 11, the centre 405 and the radius 394, so the stroke's
        // outer edge falls at the edge of the view.
        int dialStroke = dialSize / 35;
        dialView.attached = false;
        dialView.label = accentColor;
        dialView.arcBounds = new RectF();
        dialView.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dialView.arcPath = new Path();
        dialView.strokeUnit = dialStroke;
        int halfStroke = dialView.strokeUnit / 2;
        dialView.sizeUnit = halfStroke;
        int dialCenter = dialSize / 2;
        dialView.centerX = dialCenter;
        dialView.centerY = dialCenter;
        dialView.radius = dialCenter - halfStroke;
        RelativeLayout.LayoutParams dialLayoutParams = new RelativeLayout.LayoutParams(dialSize, dialSize);
        dialView.setLayoutParams(dialLayoutParams);
        dialLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        dialView.setBackgroundColor(Color.RED);
        dialView.setBackgroundColor(Color.TRANSPARENT);
        Launcher.widgetHolder.addAccentView(dialView);
        dialView.setOnLongClickListener(new LongClickListener());
        layout.addView(dialView);

        // A third of the width, 360 at 1080 px, centred in the layer, so it sits inside the 810 px
        // dial that is centred the same way.
        int batterySize = screenWidth / 3;
        BatteryWidget batteryWidget = new BatteryWidget(batterySize, batterySize, context, typeface, accentColor);
        RelativeLayout.LayoutParams batteryParams = new RelativeLayout.LayoutParams(batterySize, batterySize);
        batteryWidget.setLayoutParams(batteryParams);
        batteryParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        batteryWidget.setBackgroundColor(Color.TRANSPARENT);
        Launcher.widgetHolder.batteryWidget = batteryWidget;

        layout.addView(batteryWidget);

        // The date arc and the clock are both aligned to the layer's bottom and turned 180 degrees
        // about their centres, so what they draw near their own top edge shows near the bottom of
        // the screen, upside down.
        ArcDateView arcDateView = new ArcDateView(context, screenWidth, screenWidth / 2, typeface);
        RelativeLayout.LayoutParams dateParams = new RelativeLayout.LayoutParams(screenWidth, screenWidth / 2);
        arcDateView.setLayoutParams(dateParams);
        dateParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        arcDateView.setRotation(180);
        arcDateView.setBackgroundColor(Color.TRANSPARENT);
        Launcher.widgetHolder.dateView = arcDateView;

        layout.addView(arcDateView);

        int clockHeight = screenWidth / 2;
        ClockWidget clockWidget = new ClockWidget(context, screenWidth, clockHeight, accentColor, typeface);
        RelativeLayout.LayoutParams clockParams = new RelativeLayout.LayoutParams(screenWidth, clockHeight);
        clockWidget.setLayoutParams(clockParams);
        clockParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        clockWidget.setRotation(180);
        // Lifts the clock by an eighth of the width, 135 px at 1080, so it does not sit exactly
        // over the date arc.
        clockWidget.setY((float) (-screenWidth / 8));
        clockWidget.setBackgroundColor(Color.TRANSPARENT);
        Launcher.widgetHolder.clockWidget = clockWidget;

        int imageWidth = screenWidth / 8;
        int appsCircleLeft = screenWidth - (screenWidth / 5);
        int appsCircleInset = iconPadding / 4;
        int appsCircleX = appsCircleInset + appsCircleLeft;
        // This matches the settings icon's y (126 px at 1080 width), because clockHeight equals
        // gaugeHeight.
        int appsCircleY = (clockHeight / 3) - (iconPadding * 2);

        // Because this circle is a child of the rotated clock, it turns with it. The 135 px circle
        // placed at (870, 126) in the 1080 by 540 clock shows at (75, 279) of the clock's box, on
        // the left side and upside down.
        ColorCircleView minicircleClockContainer = new ColorCircleView(context, imageWidth, imageWidth, accentColor);
        minicircleClockContainer.setLayoutParams(new RelativeLayout.LayoutParams(imageWidth, imageWidth));

        minicircleClockContainer.setX((float) appsCircleX);
        minicircleClockContainer.setY((float) appsCircleY);
        minicircleClockContainer.setBackgroundColor(Color.TRANSPARENT);
        Launcher.widgetHolder.addAccentView(minicircleClockContainer);

        int clockIconPadding = iconPadding;
        ImageView imageViewClock = new ImageView(context);
        RelativeLayout.LayoutParams appsIconParams = new RelativeLayout.LayoutParams(imageWidth, imageWidth);
        appsIconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageViewClock.setLayoutParams(appsIconParams);
        imageViewClock.setBackgroundColor(Color.TRANSPARENT);

        imageViewClock.setPadding(clockIconPadding, clockIconPadding, clockIconPadding, clockIconPadding);
        minicircleClockContainer.addView(imageViewClock);

        imageViewClock.setImageResource(R.drawable.moreapps_circle);

        minicircleClockContainer.setOnClickListener(new ButtonClickListener(1));

        clockWidget.addView(minicircleClockContainer);

        layout.addView(clockWidget);

        int musicCircleSize = screenWidth / 8;
        // Five sixths of the width, 900 at 1080 px. With a size of 135 the circle ends at 1035 px,
        // and the y of -iconPadding, -27, lifts it above the layer's bottom edge.
        int marginStart = screenWidth - (screenWidth / 6);

        int musicCircleY = -iconPadding;
        ColorCircleView musicCircle = new ColorCircleView(context, musicCircleSize, musicCircleSize, accentColor);
        RelativeLayout.LayoutParams musicCircleParams = new RelativeLayout.LayoutParams(musicCircleSize, musicCircleSize);
        musicCircle.setLayoutParams(musicCircleParams);
        musicCircleParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        musicCircle.setX((float) marginStart);
        musicCircle.setY((float) musicCircleY);
        musicCircle.setBackgroundColor(Color.TRANSPARENT);
        Launcher.widgetHolder.addAccentView(musicCircle);

        // Half the padding of the other two circles, 13 px at 1080, so this icon draws larger
        // inside a circle of the same size.
        int musicIconPadding = iconPadding / 2;
        ImageView musicIconImageView = new ImageView(context);
        RelativeLayout.LayoutParams musicIconParams = new RelativeLayout.LayoutParams(musicCircleSize, musicCircleSize);
        musicIconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        musicIconImageView.setLayoutParams(musicIconParams);
        musicIconImageView.setBackgroundColor(Color.TRANSPARENT);

        musicIconImageView.setPadding(musicIconPadding, musicIconPadding, musicIconPadding, musicIconPadding);
        musicCircle.addView(musicIconImageView);

        musicIconImageView.setImageResource(R.drawable.music_node);

        musicCircle.setOnClickListener(new ButtonClickListener(0));

        layout.addView(musicCircle);

        // The same empty flags array is passed to all five configs, so any change made through one
        // config's flags affects every icon.
        List itemList = Launcher.instance.dockShortcuts;
        int[] extraValues = new int[0];
        // At 1080 px wide each dock icon is 120 px square, inside an 810 px frame centred in the
        // root, the same size as the dial.
        int dockerSize = screenWidth / 9;
        int dockFrameSize = screenWidth - (screenWidth / 4);

        RelativeLayout dockFrame = new RelativeLayout(context);
        RelativeLayout.LayoutParams dockFrameParams = new RelativeLayout.LayoutParams(dockFrameSize, dockFrameSize);
        dockFrame.setLayoutParams(dockFrameParams);
        dockFrameParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        dockFrame.setBackgroundColor(Color.RED);
        dockFrame.setBackgroundColor(Color.TRANSPARENT);
        container.addView(dockFrame);

        // The five dock shortcuts are placed along an arc inside the frame
        int xMargin = dockFrameSize / 2;

        IconConfig config = config(dockerSize, dockerSize, xMargin, dockFrameSize - dockerSize, extraValues);
        // A slot is filled only when IconHelper reports an item at that index; otherwise the
        // position stays empty and the matching field keeps its previous value.
        if (IconHelper.hasItem(0, itemList)) {
            shortcutIcon0 = IconHelper.createIconView(itemList, 0, config);
            dockFrame.addView(shortcutIcon0);
        }

        int offset2 = dockerSize * 3 / 2;
        IconConfig iconConfig2 = config(dockerSize, dockerSize, xMargin + offset2 - dockerSize / 3, dockFrameSize - offset2, extraValues);
        if (IconHelper.hasItem(1, itemList)) {
            shortcutIcon1 = IconHelper.createIconView(itemList, 1, iconConfig2);
            dockFrame.addView(shortcutIcon1);
        }

        int xMargin3 = dockerSize * 2 + xMargin;
        int fiveSizes = dockerSize * 5;
        int halfFiveSizes = fiveSizes / 2;
        IconConfig iconConfig3 = config(dockerSize, dockerSize, xMargin3, dockFrameSize - halfFiveSizes, extraValues);
        if (IconHelper.hasItem(2, itemList)) {
            shortcutIcon2 = IconHelper.createIconView(itemList, 2, iconConfig3);
            dockFrame.addView(shortcutIcon2);
        }

        int xMargin4 = xMargin + halfFiveSizes;
        int xMargin5 = xMargin4 - dockerSize / 7;
        int yMargin6 = dockerSize / 4;
        IconConfig iconConfig4 = config(dockerSize, dockerSize, xMargin5, dockFrameSize - dockerSize * 4 + yMargin6, extraValues);
        if (IconHelper.hasItem(3, itemList)) {
            shortcutIcon3 = IconHelper.createIconView(itemList, 3, iconConfig4);
            dockFrame.addView(shortcutIcon3);
        }

        IconConfig iconConfig5 = config(dockerSize, dockerSize, xMargin4 - yMargin6, dockFrameSize - fiveSizes - dockerSize / 10, extraValues);
        if (IconHelper.hasItem(4, itemList)) {
            shortcutIcon4 = IconHelper.createIconView(itemList, 4, iconConfig5);
            dockFrame.addView(shortcutIcon4);
        }
        return container;
    }

    /**
     * Returns a new IconConfig on every call with fixed 95% outer and 65% inner sizing, a hidden
     * white label, and click and long click both enabled; only size, position and flags vary. It
     * reads Launcher.instance, so the launcher must be set before calling it. The flags array is
     * stored by reference, not copied.
     */
    public final IconConfig config(int width, int height, int left, int top, int[] flags) {
        IconConfig iconConfig = new IconConfig();
        iconConfig.width = width;
        iconConfig.height = height;
        Launcher launcher = Launcher.instance;
        iconConfig.iconSize = launcher.iconSize;
        iconConfig.widthPercent = 95;
        iconConfig.heightPercent = 95;
        iconConfig.innerWidthPercent = 65;
        iconConfig.innerHeightPercent = 65;
        iconConfig.iconStyle = launcher.getIconStyle();
        iconConfig.labelColor = "FFFFFF";
        iconConfig.typeface = Launcher.instance.getTypeface();
        iconConfig.iconSettings = Launcher.instance.iconSettings;
        iconConfig.showLabel = false;
        iconConfig.left = left;
        iconConfig.top = top;
        iconConfig.innerPercent = 65;
        iconConfig.flags = flags;
        iconConfig.clickable = true;
        iconConfig.longClickable = true;
        return iconConfig;
    }
}
