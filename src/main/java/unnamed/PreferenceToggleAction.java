/*
 * Runs one fixed action on a Compose MutableState each time invoke is called, chosen by the
 * actionId given at construction. The actions set a Boolean, increment a counter, clear or replace
 * the value, or cycle through a language list. Some of them also write the new value to the
 * preferences held by Repo.INSTANCE.
 */
package unnamed;

import com.jalvaza.tv.data.Kids;
import com.jalvaza.tv.data.Regions;
import com.jalvaza.tv.data.Repo;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.List;
import java.util.Set;

/**
 * The type held in stateHolder depends on actionId (Boolean, Number, String or Set), and each id
 * casts accordingly.
 */
public final class PreferenceToggleAction implements Function0 {
    public final byte actionId;
    public final MutableState stateHolder;

    public PreferenceToggleAction(MutableState stateHolder, byte actionId) {
        this.actionId = actionId;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object invoke() {
        // Ids 1, 2 and 5 to 8 only store TRUE or FALSE. Ids 3, 11, 12, 13 and 16, any id above 19
        // and any negative id fall through to the audio-language cycle in default.
        switch (actionId) {
            case 1:
                this.stateHolder.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                this.stateHolder.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 4:
                // Id 4 only reads: it returns the held Boolean itself instead of Unit, and
                // unboxing it makes a null value throw NullPointerException.
                Boolean value = (Boolean) this.stateHolder.getValue();
                value.booleanValue();
                return value;
            case 5:
                this.stateHolder.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 6:
                this.stateHolder.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 7:
                this.stateHolder.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 8:
                this.stateHolder.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 9:
                // Accepts any Number but stores an Integer: 3 becomes 4, and Integer.MAX_VALUE
                // wraps to Integer.MIN_VALUE.
                this.stateHolder.setValue(((Number) this.stateHolder.getValue()).intValue() + 1);
                return Unit.INSTANCE;
            case 10:
                stateHolder.setValue(!((Boolean) stateHolder.getValue()).booleanValue());
                // The value written to prefs is read back after the flip, so prefs receive the new
                // state.
                Repo.INSTANCE.getPrefs().setKidsOn((Boolean) this.stateHolder.getValue());
                return Unit.INSTANCE;
            case 14:
                this.stateHolder.setValue(null);
                return Unit.INSTANCE;
            case 15:
                this.stateHolder.setValue(Kids.INSTANCE.getHasPin() ? "kidsCheck" : "kidsNew");
                return Unit.INSTANCE;
            case 17:
                Set<String> defaults = Regions.INSTANCE.getDEFAULTS();
                this.stateHolder.setValue(defaults);
                Repo.INSTANCE.getPrefs().setRegions(defaults);
                return Unit.INSTANCE;
            case 18:
                this.stateHolder.setValue(((Number) this.stateHolder.getValue()).intValue() + 1);
                return Unit.INSTANCE;
            case 19:
                List subtitleOptions = LanguageOptions.subtitleOptions;
                // A null or unknown current value counts as index 0, so it advances to the second
                // option. The last option wraps to the first: index 2 of 3 gives (2 + 1) % 3 = 0.
                // An empty list makes the modulo throw ArithmeticException.
                int subtitleIndex = subtitleOptions.indexOf((String) this.stateHolder.getValue());
                if (subtitleIndex < 0) {
                    subtitleIndex = 0;
                }
                this.stateHolder.setValue(subtitleOptions.get((subtitleIndex + 1) % subtitleOptions.size()));
                Repo.INSTANCE.getPrefs().setSubtitleLang((String) this.stateHolder.getValue());
                return Unit.INSTANCE;
            default:
                List audioOptions = LanguageOptions.audioOptions;
                // Same cycle over audioOptions, persisted as the audio language.
                int audioIndex = audioOptions.indexOf((String) this.stateHolder.getValue());
                if (audioIndex < 0) {
                    audioIndex = 0;
                }
                this.stateHolder.setValue(audioOptions.get((audioIndex + 1) % audioOptions.size()));
                Repo.INSTANCE.getPrefs().setAudioLang((String) this.stateHolder.getValue());
                return Unit.INSTANCE;
        }
    }
}
