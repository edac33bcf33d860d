// Host stand-in.
package kd.bos.form.plugin;

import java.util.List;

import lombok.Data;

@Data
public class FormViewPluginProxy {
    private final List<IFormPlugin> plugIns;
}
