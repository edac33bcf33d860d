// Host stand-in.
package kd.bos.form;

import lombok.Data;

@Data
public class OpenStyle {
    private ShowType showType;
}
