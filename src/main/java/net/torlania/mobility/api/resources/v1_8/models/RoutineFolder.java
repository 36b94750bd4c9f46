package net.torlania.mobility.api.resources.v1_8.models;

import java.util.List;

/**
 * One entry of a profile's routine tree. type is "FOLDER" or "ROUTINE"; for a routine, itemId is
 * the routine's id. icon names an icon and may be null. children is null or empty for a leaf.
 */
public class RoutineFolder {
    private Long itemId;
    private String name;
    private String type;
    private String icon;
    private List<RoutineFolder> children;

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIcon() {
        return icon;
    }

    public List<RoutineFolder> getChildren() {
        return children;
    }
}
