// Host stand-in.
package kd.bos.form;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;

@Data
public class FormShowParameter {
    private String formId;
    private String caption;
    private final OpenStyle openStyle = new OpenStyle();
    private final Map<String, Object> customParams = new HashMap<>();
    private CloseCallBack closeCallBack;
    private String rootPageId;
    private String serviceAppId;
}
