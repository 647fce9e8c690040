// Stand-in for DanmakuFlameMaster (master.flame.danmaku): danmaku.parser.BaseDanmakuParser, gives a DanmakuView the
// danmakus it starts with (live rooms start with none and add them as they come).
package master.flame.danmaku.danmaku.parser;

import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public abstract class BaseDanmakuParser {
    protected abstract List<BaseDanmaku> parse();

    /**
     * Parses again on every call, where the library's getDanmakus keeps the first result and
     * returns it after that.
     */
    public List<BaseDanmaku> getDanmakus() {
        return parse();
    }
}
