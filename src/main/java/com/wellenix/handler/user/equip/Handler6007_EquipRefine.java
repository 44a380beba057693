/*
 * Refines an equip by feeding it consumable items. The "props" JSON is parsed into entries with
 * merged pkids and counts. computePropRefineValue drops entries that the package cannot back or
 * whose material type differs from the equip's type, caps counts at what the player holds, and
 * sums material value times count. The sum is added to the equip's refine value, and the refine
 * level rises while that value meets the next level's requirement for the equip's color. The equip
 * is saved, and only then are the remaining entries consumed through CosumeItemService.
 */
package com.wellenix.handler.user.equip;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.wellenix.coder.IRequest;
import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.constants.EquipConstants;
import com.wellenix.handler.user.AbstractUserHandler;
import com.wellenix.process.cosumeitem.beans.CosumeItem;
import com.wellenix.process.cosumeitem.beans.PlayerPackage;
import com.wellenix.process.equip.EquipProcessor;
import com.wellenix.process.equip.beans.EquipInfo;
import com.wellenix.process.equip.beans.PlayerEquips;
import com.wellenix.process.item.ItemProcessor;
import com.wellenix.process.item.beans.CosumeItemPrototype;
import com.wellenix.process.prototype.PrototypeProcessor;
import com.wellenix.process.prototype.beans.EquipPrototype;
import com.wellenix.process.prototype.beans.RefineMaterialPrototype;
import com.wellenix.process.user.beans.User;
import com.wellenix.service.item.CosumeItemService;

import java.util.ArrayList;
import java.util.List;

/**
 * 装备精炼
 *
 */
public class Handler6007_EquipRefine extends AbstractUserHandler {

    @Override
    public void handler(User user, IRequest request) {
        long equipPkid = request.getLongParam("equipPkid");
        // Only -1 is rejected here; any other value falls through to the lookup below, which
        // rejects pkids the player does not own.
        if (equipPkid == -1) {
            sendError(request, "参数1错误");
            return;
        }

        List<Entry> props = parsePropsParam(request.getStringParam("props"));
        // An empty list means no entry with a positive count was sent. Entries can still be
        // dropped later, which leaves props empty and adds a refine value of 0.
        if (props.isEmpty()) {
            sendError(request, "参数2错误");
            return;
        }

        PlayerEquips playerEquips = user.getPlayerEquips();
        EquipInfo equipInfo = playerEquips.getEquipByPkid(equipPkid);
        if (equipInfo == null) {
            sendError(request, "没有这个装备！");
            return;
        }

        EquipPrototype equipPro = PrototypeProcessor.getInstance().getEquipPrototype(equipInfo.getEquipId());
        // The cap is checked before any items are counted or consumed.
        if (equipInfo.getRefineLevel() >= EquipConstants.Max_Equip_Refine_Level) {
            sendError(request, "已经达到可精炼上限！");
            return;
        }

        PlayerPackage playerPackage = user.getPlayerPackage();
        // This call narrows props in place, so the consumption loop at the end touches only the
        // entries that contributed value.
        int propRefineValue = computePropRefineValue(props, playerPackage, equipPro.getType());

        //开始提交
        System.out.println();
        // Refine value is cumulative: it is added to here, never reset, and levels come from
        // comparing this total against per-level requirements.
        equipInfo.increaseRefineValue(propRefineValue);
        //等级提升
        int level = 0;
        // level counts the levels gained in this request. The requirement fetched is for refine
        // level current+level+1, so an equip at level 2 first asks for level 3's requirement.
        int needRefineValue = PrototypeProcessor.getInstance().getEquipRefineUpgradeNeed(equipInfo.getRefineLevel() + level + 1
                , equipPro.getColor());
        // At level 2 with value 250, and requirements 100, 200 and 300 for levels 3, 4 and 5, the
        // value passes 100 and 200 and stops at 300. level becomes 2 and the equip ends at level
        // 4. The loop relies on requirements growing past any reachable value.
        while (equipInfo.getRefineValue() >= needRefineValue) {
            level++;
            needRefineValue = PrototypeProcessor.getInstance().getEquipRefineUpgradeNeed(equipInfo.getRefineLevel() + level + 1
                    , equipPro.getColor());
        }
        equipInfo.increaseRefinelevel(level);

        // The equip is saved before the items are consumed.
        EquipProcessor.getInstance().updateEquip(equipInfo);
        user.UpdateEquip(equipInfo.getId());

        for (Entry entry : props) {
            CosumeItem cosumeItem = playerPackage.getCosumeItemByPkid(entry.getPkid());
            // Counts were already capped at the package quantity, so each use asks for no more
            // than the player held when the value was computed.
            CosumeItemService.getInstance().useCosumeItem(user, cosumeItem, entry.getCount());
        }

        GameSocketResponse response = new GameSocketResponse(request.getCmd(), true);
        // The reply carries the whole updated equip, so the client sees the new refine value and
        // level together.
        response.put("equip", EquipInfo.getEquipData(equipInfo));
        user.sendToClient(response);

    }

    /**
     * 计算道具精炼值
     *
     * @param props         道具
     * @param playerPackage 玩家包裹
     * @param equipType     装备类型
     * @return 道具精炼值总和
     */
    private int computePropRefineValue(List<Entry> props, PlayerPackage playerPackage, byte equipType) {
        int propRefineValue = 0;
        // The loop iterates over a copy because entries are removed from props itself. Removing
        // from the list being iterated would throw ConcurrentModificationException.
        List<Entry> copyProps = new ArrayList<Entry>(props);
        for (Entry entry : copyProps) {
            CosumeItem cosumeItem = playerPackage.getCosumeItemByPkid(entry.getPkid());
            if (cosumeItem == null || cosumeItem.getCount() == 0) {
                // Missing or used-up items are dropped without an error.
                props.remove(entry);
                continue;
            }

            // The count is lowered on the shared Entry, so both the value sum and the later
            // consumption use the capped count.
            if (cosumeItem.getCount() < entry.getCount()) {
                entry.setCount(cosumeItem.getCount());
            }

            CosumeItemPrototype cosumeItemPro = ItemProcessor.getInstance().getCosumeItemPrototype(cosumeItem.getCosumeItemId());
            if (cosumeItemPro == null) {
                props.remove(entry);
                continue;
            }

            // The consumable prototype's value field is the key for the refine material prototype.
            RefineMaterialPrototype materialPro = PrototypeProcessor.getInstance().getRefineMaterialPrototype(cosumeItemPro.getValue());
            if (materialPro == null) {
                props.remove(entry);
                continue;
            }

            if (materialPro.getType() == equipType) {
                // Value is per unit: material value 10 with count 3 adds 30.
                propRefineValue += materialPro.getValue() * entry.getCount();
            } else {
                // Materials of another equip type are removed and contribute nothing.
                props.remove(entry);
            }


        }

        return propRefineValue;
    }

    private List<Entry> parsePropsParam(String props) {
        List<Entry> list = new ArrayList<Entry>();
        JSONArray jsonArray = JSON.parseArray(props);
        for (int index = 0; index < jsonArray.size(); index++) {
            JSONObject jsonObject = jsonArray.getJSONObject(index);
            // fastjson's getLongValue and getIntValue return 0 for missing keys, so an entry
            // without a count is skipped by the next check.
            long pkid = jsonObject.getLongValue("pkid");
            int count = jsonObject.getIntValue("count");
            if (count <= 0) {
                continue;
            }
            // Repeated pkids are merged into one entry, so each item is counted and consumed once
            // per request.
            Entry existing = null;
            for (Entry e : list) {
                if (e.getPkid() == pkid) {
                    existing = e;
                    break;
                }
            }
            if (existing != null) {
                // The sum is taken in long and capped at Integer.MAX_VALUE, so 2,000,000,000 plus
                // 2,000,000,000 stays at 2147483647 instead of wrapping negative.
                existing.setCount((int) Math.min((long) existing.getCount() + count, Integer.MAX_VALUE));
                continue;
            }
            Entry entry = new Entry();
            entry.setPkid(pkid);
            entry.setCount(count);
            list.add(entry);
        }

        return list;
    }

    /**
     * A mutable pkid and count pair. The count is lowered in place while the value is computed,
     * and the same instances then drive consumption.
     */
    class Entry {
        private long pkid;   //道具PKID
        private int count;   //道具数量

        public long getPkid() {
            return pkid;
        }

        public void setPkid(long pkid) {
            this.pkid = pkid;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
