// Host stand-in.
package kd.bos.form.plugin;

public interface IFormPlugin {

    String getPluginName();
}
