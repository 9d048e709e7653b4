-- STAND-IN schema for the repository services stand-in (oracle.repos.services in stubs/):
-- the tables the project's own SQL reads, and those where the stand-in keeps what the
-- services API hides. Load it into a new H2 database, then add the repository's rows
-- (see README).

-- read by the project's own SQL (names as in the code)
create table i$sdd_branches (
  branch_id numeric(38) not null primary key,
  name varchar(240) not null);
create table i$sdd_version_associations (
  branch_id numeric(38) not null,
  to_ivid numeric(38) not null,
  edge_kind char(1));
create table i$sdd_workareas (
  irid numeric(38) not null primary key,
  name varchar(240) not null,
  checkin_branch_id numeric(38) default 0 not null);

-- read only by the stand-in
create table repos_instance (
  repos_uuid char(36) not null,
  broadcast_notifier varchar(400),
  designer_installed char(1) default 'N' not null,
  versioning char(1) default 'N' not null,
  public_synonyms char(1) default 'N' not null);
create table repos_deliverables (
  name varchar(100) not null,
  version varchar(40) default '' not null,
  status varchar(40),
  is_repository char(1) default 'N' not null);
create table repos_patches (
  name varchar(100) not null,
  installed timestamp not null,
  status char(1) not null);
