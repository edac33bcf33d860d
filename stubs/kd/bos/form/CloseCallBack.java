// Host stand-in.
package kd.bos.form;

import kd.bos.form.plugin.IFormPlugin;
import lombok.Data;

@Data
public class CloseCallBack {
    private final String className;
    private final String actionId;

    public CloseCallBack(IFormPlugin plugin, String actionId) {
        this.className = plugin == null ? null : plugin.getPluginName();
        this.actionId = actionId;
    }
}
