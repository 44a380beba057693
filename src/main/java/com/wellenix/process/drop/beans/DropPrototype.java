package com.wellenix.process.drop.beans;

/**
 * One row of t_drop_prototype. Rows sharing an id form one drop package, and one row is drawn from
 * it by weight.
 */
public class DropPrototype {
    // 掉落包ID
    private int id;
    // 物品ID
    private int itemId;
    // 物品数量
    private int count;
    // 权重
    private int weight;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
