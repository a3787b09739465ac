/*
 * Holds a reply made of an int code, an error text and a DataBean whose msgs list holds raw
 * strings. TalkBean is a separate nested type with a message id, a message type and a sender. The
 * msgs strings stay plain text here; turning them into TalkBean objects is left to whoever reads
 * them.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tencent;

import java.util.List;

public class TxTalkBean {

    public int Code;
    public DataBean Data;
    public String Error;

    public int getCode() {
        return Code;
    }

    public DataBean getData() {
        return Data;
    }

    public String getError() {
        return Error;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public void setError(String Error) {
        this.Error = Error;
    }

    /**
     * getMsgs returns the stored list object itself, not a copy, and it is null until setMsgs is
     * called.
     */
    public static class DataBean {
        public List<String> msgs;

        public List<String> getMsgs() {
            return msgs;
        }

        public void setMsgs(List<String> msgs) {
            this.msgs = msgs;
        }
    }

    /**
     * The setters write to the capitalized fields without this, which works because the lowercase
     * parameter names do not shadow them.
     */
    public static class TalkBean {

        public String MsgId;
        public String MsgType;

        public String From;

        public String getFrom() {
            return From;
        }

        public void setFrom(String from) {
            From = from;
        }

        public String getMsgId() {
            return MsgId;
        }

        public String getMsgType() {
            return MsgType;
        }

        public void setMsgId(String msgId) {
            MsgId = msgId;
        }

        public void setMsgType(String msgType) {
            MsgType = msgType;
        }
    }

}
