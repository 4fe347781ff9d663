// Platform stand-in: shown only while a field holds a value.
package kd.ebg.egf.common.model.bank;

import java.util.Map;
import java.util.Objects;

public class ShowByFieldAndVal {

    private final String field, value;

    public ShowByFieldAndVal(String field, String value) {
        this.field = field;
        this.value = value;
    }

    public boolean isShown(Map<String, String> chosen) { return Objects.equals(chosen.get(field), value); }
}
