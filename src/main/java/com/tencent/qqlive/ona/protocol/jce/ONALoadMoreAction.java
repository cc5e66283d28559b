/*
 * Describes a load-more entry: UI type, title, action type, a nested action, several string keys
 * for type, data, reporting and routing, and a load source. writeTo emits tags 0 to 9 in order and
 * readFrom reads them back in the same order; only tag 0, the UI type, is required. Int fields are
 * always written, even at zero, while the strings and the action are left out when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONALoadMoreAction extends JceStruct
{
    public ONALoadMoreAction()
    {
    }
    /**
     * Stores each argument as given; a null string or a null action simply leads writeTo to leave
     * that tag out.
     */
    public ONALoadMoreAction(int uiType, String title, int actionType, Action action, String type, String dataKey, String reportParams, String reportKey, String routeKey, int loadSource)
    {
        this.uiType = uiType;
        this.title = title;
        this.actionType = actionType;
        this.action = action;
        this.type = type;
        this.dataKey = dataKey;
        this.reportParams = reportParams;
        this.reportKey = reportKey;
        this.routeKey = routeKey;
        this.loadSource = loadSource;
    }
    public int uiType = 0;

    public String title = "";

    public int actionType = 0;

    public Action action = null;

    public String type = "";

    public String dataKey = "";

    public String reportParams = "";

    public String reportKey = "";

    public String routeKey = "";

    public int loadSource = 0;

    public void writeTo(JceOutputStream _os)
    {
        _os.write(uiType, 0);
        if (null != title)
        {
            _os.write(title, 1);
        }
        _os.write(actionType, 2);
        if (null != action)
        {
            _os.write(action, 3);
        }
        if (null != type)
        {
            _os.write(type, 4);
        }
        if (null != dataKey)
        {
            _os.write(dataKey, 5);
        }
        if (null != reportParams)
        {
            _os.write(reportParams, 6);
        }
        if (null != reportKey)
        {
            _os.write(reportKey, 7);
        }
        if (null != routeKey)
        {
            _os.write(routeKey, 8);
        }
        _os.write(loadSource, 9);
    }
    
    /**
     * Shared template that tells readFrom that tag 3 holds an Action struct.
     */
    static Action cache_action = new Action();
    public void readFrom(JceInputStream _is)
    {
        // Only this read can fail on a missing tag. actionType and loadSource fall back to their
        // current values when tag 2 or tag 9 is absent.
        this.uiType = _is.read(uiType, 0, true);
        this.title = _is.readString(1, false);
        this.actionType = _is.read(actionType, 2, false);
        this.action = (Action) _is.read(cache_action, 3, false);
        this.type = _is.readString(4, false);
        this.dataKey = _is.readString(5, false);
        this.reportParams = _is.readString(6, false);
        this.reportKey = _is.readString(7, false);
        this.routeKey = _is.readString(8, false);
        this.loadSource = _is.read(loadSource, 9, false);
    }
}
