// Host stand-in.
package kd.bos.context;

import lombok.Data;

@Data
public class RequestContext {
    private static final RequestContext CURRENT = new RequestContext();
    private long currUserId;

    public static RequestContext get() {
        return CURRENT;
    }
}
