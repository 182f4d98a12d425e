package app.music;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * The music page's long-lived view: a base layer holding the equalizer, the album disc, the
 * transport and list buttons, the song and singer names, the seek bar and its times. The music
 * page sizes and places each part when it is built.
 */
public final class MusicPanelView extends RelativeLayout {
    public final RelativeLayout musicBaseView;
    public final EqualizerView equalizerView;
    public final RelativeLayout albumButtonView;
    public final RelativeLayout songsListButtonView;
    public final RelativeLayout previousButtonView;
    public final RelativeLayout playButtonView;
    public final RelativeLayout nextButtonView;
    public final RelativeLayout shuffleButtonView;
    public final RelativeLayout repeatButtonView;
    public final TextView songNameView;
    public final TextView singerNameView;
    public final TextView songStartTimeView;
    public final TextView songEndTimeView;
    public final SeekBar seekBarView;

    public MusicPanelView(Context context) {
        super(context);
        setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        musicBaseView = new RelativeLayout(context);
        addView(musicBaseView);
        equalizerView = new EqualizerView(context);
        albumButtonView = new RelativeLayout(context);
        songsListButtonView = new RelativeLayout(context);
        previousButtonView = new RelativeLayout(context);
        playButtonView = new RelativeLayout(context);
        nextButtonView = new RelativeLayout(context);
        shuffleButtonView = new RelativeLayout(context);
        repeatButtonView = new RelativeLayout(context);
        songNameView = new TextView(context);
        singerNameView = new TextView(context);
        songStartTimeView = new TextView(context);
        songEndTimeView = new TextView(context);
        seekBarView = new SeekBar(context);
        // Later children draw on top, so the buttons come after the equalizer and the disc.
        musicBaseView.addView(equalizerView);
        musicBaseView.addView(albumButtonView);
        musicBaseView.addView(songNameView);
        musicBaseView.addView(singerNameView);
        musicBaseView.addView(seekBarView);
        musicBaseView.addView(songStartTimeView);
        musicBaseView.addView(songEndTimeView);
        musicBaseView.addView(songsListButtonView);
        musicBaseView.addView(previousButtonView);
        musicBaseView.addView(playButtonView);
        musicBaseView.addView(nextButtonView);
        musicBaseView.addView(shuffleButtonView);
        musicBaseView.addView(repeatButtonView);
    }

    public EqualizerView getEqualizerView() {
        return equalizerView;
    }

    public RelativeLayout getMusicBaseView() {
        return musicBaseView;
    }

    public RelativeLayout getAlbumButtonView() {
        return albumButtonView;
    }

    public RelativeLayout getSongsListButtonView() {
        return songsListButtonView;
    }

    public RelativeLayout getPreviousButtonView() {
        return previousButtonView;
    }

    public RelativeLayout getPlayButtonView() {
        return playButtonView;
    }

    public RelativeLayout getNextButtonView() {
        return nextButtonView;
    }

    public RelativeLayout getShuffleButtonView() {
        return shuffleButtonView;
    }

    public RelativeLayout getRepeatButtonView() {
        return repeatButtonView;
    }

    public TextView getSongNameView() {
        return songNameView;
    }

    public TextView getSingerNameView() {
        return singerNameView;
    }

    public TextView getSongStartTimeView() {
        return songStartTimeView;
    }

    public TextView getSongEndTimeView() {
        return songEndTimeView;
    }

    public SeekBar getSeekBarView() {
        return seekBarView;
    }
}
